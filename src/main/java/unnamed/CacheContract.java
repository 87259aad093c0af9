/*
 * Contract pairing the cache screen's view callbacks with the presenter operations that drive
 * them.
 */
package unnamed;

public class CacheContract {

    public interface  CacheView{
        void showCacheSize(String msg);
        void showClearResult(boolean failed);
    }

    public interface CachePresenter{
        void calculateCache();
        void clearCache();
    }
}
