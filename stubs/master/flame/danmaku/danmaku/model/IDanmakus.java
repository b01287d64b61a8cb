// Stand-in for the bullet-comment library's IDanmakus: a set of comment items.
package master.flame.danmaku.danmaku.model;

import java.util.List;

public interface IDanmakus {

    void addItem(BaseDanmaku item);

    List<BaseDanmaku> getItems();
}
