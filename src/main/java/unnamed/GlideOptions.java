/*
 * An empty TransitionOptions subclass typed to itself, so transition settings can be chained and
 * return this type.
 */
package unnamed;

import com.bumptech.glide.TransitionOptions;

public final class GlideOptions<TranscodeType> extends TransitionOptions<GlideOptions<TranscodeType>, TranscodeType>
{
}
