package mivevan;

import com.amazon.device.ads.AdTargetingOptions;

class AdRefreshTask implements Runnable {
    private final AdLayoutHolder adData1;
    private final AdLayoutHolder adData2;
    final AmazonAdManager adManager;
    private final boolean visitLastAdChange;


    /**
     * Holds two alternating holders; a flag chooses which change callback fires after a swap.
     */
    AdRefreshTask(AmazonAdManager e, AdLayoutHolder adData1, AdLayoutHolder adData2, boolean visitLastAdChange) {
        this.adManager = e;
        this.adData1 = adData1;
        this.adData2 = adData2;
        this.visitLastAdChange = visitLastAdChange;
    }


    @Override
    public void run() {

        try {
            // Act on the holder whose layout is attached to a parent; the first one wins when both are.
            if (this.adData1 == null || this.adData1.getLayout().getParent() == null) {
                System.out.println("adData2: width: " + this.adData2.getLayout().getWidth());
                // Swap only when the other holder is marked shown; otherwise just schedule a
                // deferred load for this one.
                if (this.adData1 != null && this.adData1.isShown()) {
                    this.adManager.removeAdLayout(this.adData1.getLayout());
                    // The holder being attached has its shown flag cleared, while the removed one
                    // keeps its own flag unchanged.
                    this.adData2.setShown(false);
                    this.adManager.setChild(this.adData2.getLayout());

                    if (this.visitLastAdChange) {
                        this.adManager.adChangeListener.onLastAdChange();
                    } else {
                        this.adManager.adChangeListener.onAdChange();
                    }
                    // A fresh load starts on the newly attached layout after the listener is told.
                    this.adData2.getLayout().loadAd(new AdTargetingOptions());
                } else {
                    this.adManager.scheduleAdLoad(this.adData2.getLayout());
                }
            } else {
                System.out.println("adData1: width: " + this.adData1.getLayout().getWidth());
                if (this.adData2.isShown()) {
                    this.adManager.removeAdLayout(this.adData2.getLayout());
                    this.adData1.setShown(false);
                    this.adManager.setChild(this.adData1.getLayout());
                    if (this.visitLastAdChange) {
                        this.adManager.adChangeListener.onLastAdChange();
                    } else {
                        this.adManager.adChangeListener.onAdChange();
                    }
                    this.adData1.getLayout().loadAd(new AdTargetingOptions());
                } else {
                    this.adManager.scheduleAdLoad(this.adData1.getLayout());
                }
            }
        } catch (Exception e2) {
            e2.printStackTrace();
        }

    }
}
