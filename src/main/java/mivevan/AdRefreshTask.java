/*
 * Alternates two ad slots, each held in an AdLayoutHolder, and reports every swap to the manager's
 * adChangeListener. One holder is picked for processing. If the other holder's shown flag is set,
 * the other layout is removed, the picked holder's flag is cleared, and its layout becomes the
 * manager's child; the listener then hears onLastAdChange or onAdChange, and the picked layout
 * loads a new ad. If the flag is not set, the manager schedules a later load of the picked layout
 * instead.
 */
package mivevan;

import com.amazon.device.ads.AdTargetingOptions;

class AdRefreshTask implements Runnable {
    private final AdLayoutHolder first;
    private final AdLayoutHolder second;
    final AmazonAdManager adManager;
    private final boolean lastSlot;


    AdRefreshTask(AmazonAdManager manager, AdLayoutHolder first, AdLayoutHolder second, boolean lastSlot) {
        this.adManager = manager;
        this.first = first;
        this.second = second;
        this.lastSlot = lastSlot;
    }


    @Override
    public void run() {

        try {
            // Act on the holder whose layout is attached to a parent; the first one wins when both are.
            if (this.first == null || this.first.getLayout().getParent() == null) {
                System.out.println("adData2: width: " + this.second.getLayout().getWidth());
                if (this.first != null && this.first.isShown()) {
                    this.adManager.removeAdLayout(this.first.getLayout());
                    this.second.setShown(false);
                    this.adManager.setChild(this.second.getLayout());

                    // lastSlot is fixed at construction and only picks which listener method runs.
                    if (this.lastSlot) {
                        this.adManager.adChangeListener.onLastAdChange();
                    } else {
                        this.adManager.adChangeListener.onAdChange();
                    }
                    this.second.getLayout().loadAd(new AdTargetingOptions());
                } else {
                    this.adManager.scheduleAdLoad(this.second.getLayout());
                }
            } else {
                System.out.println("adData1: width: " + this.first.getLayout().getWidth());
                if (this.second.isShown()) {
                    this.adManager.removeAdLayout(this.second.getLayout());
                    this.first.setShown(false);
                    this.adManager.setChild(this.first.getLayout());
                    if (this.lastSlot) {
                        this.adManager.adChangeListener.onLastAdChange();
                    } else {
                        this.adManager.adChangeListener.onAdChange();
                    }
                    this.first.getLayout().loadAd(new AdTargetingOptions());
                } else {
                    this.adManager.scheduleAdLoad(this.first.getLayout());
                }
            }
        } catch (Exception e) {
            // An exception from either branch is printed and swallowed, so run always returns
            // normally.
            e.printStackTrace();
        }

    }
}
