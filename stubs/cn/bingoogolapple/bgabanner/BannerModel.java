// Stand-in for the banner library's BannerModel: the image URLs and captions handed to
// BGABanner.setData(imgs, tips).
package cn.bingoogolapple.bgabanner;

import java.util.List;

public class BannerModel {
    public List<String> imgs;
    public List<String> tips;
}
