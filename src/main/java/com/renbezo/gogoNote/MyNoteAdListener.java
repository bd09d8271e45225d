package com.renbezo.gogoNote;

import com.adview.AdViewInterface;

/**
 * 广告条的监听器，由Config.addAdView创建
 * @see Config
 */
final class MyNoteAdListener implements AdViewInterface {
}
