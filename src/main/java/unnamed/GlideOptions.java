package unnamed;

public final class GlideOptions<TranscodeType> extends TransitionOptions<GlideOptions<TranscodeType>, TranscodeType>
{
}
