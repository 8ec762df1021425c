package com.cyleren.android.ads.common.mraid.controller;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.util.DisplayMetrics;

import com.cyleren.android.ads.util.Utility;

public class MraidAdController$OrientationBroadcastReceiver extends BroadcastReceiver
{

    private Context context;
    MraidAdController controller;

    public MraidAdController$OrientationBroadcastReceiver(MraidAdController controller)
    {
        this.controller = controller;
    }

    public boolean isRegistered()
    {
        return context != null;
    }

    @Override
    public void onReceive(Context context, Intent intent)
    {
        try
        {
            if (!isRegistered() || !intent.getAction().equals("android.intent.action.CONFIGURATION_CHANGED"))
                return;
            DisplayMetrics displaymetrics = controller.adView.getContext().getResources().getDisplayMetrics();
            float width = Utility.convertPixelsToDp(displaymetrics.widthPixels);
            float height = Utility.convertPixelsToDp(displaymetrics.heightPixels);
            if (Utility.isKitkatandAbove())
            {
                controller.adView.postDelayed(new OrientationChangeRunnable(this, width, height), 200L);
                return;
            } else
            {
                controller.fireChangeEventForProperty(MraidSizeProperty.create(width, height));
                return;
            }
        }
        catch (Exception exception) { }
    }

    public void register(Context context)
    {
        try
        {
            if (!isRegistered())
            {
                this.context = context;
                context.registerReceiver(this, new IntentFilter("android.intent.action.CONFIGURATION_CHANGED"));
                return;
            }
        }
        catch (Exception exception) { }
    }

    public void unregister()
    {
        try
        {
            if (isRegistered())
            {
                context.unregisterReceiver(this);
                context = null;
                return;
            }
        }
        catch (Exception exception) { }
    }
}
