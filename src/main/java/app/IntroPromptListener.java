/*
 * Keeps the main screen it was built for and ends the intro prompt with no action of its own; any
 * usage id, null included, is accepted and dropped.
 */
package app;

import com.main.zbr.sandalwoodssofttech.fakechatconversationfakechatmessenger.whatsapp.SANDALWOODSSOFTTECH_MainActivity;

import l.a.a.h.IntroListener;

/**
 * Listener of the intro prompt on the main screen's title. A tap on the title already opens the
 * rename dialog, so closing the intro needs nothing more.
 */
public class IntroPromptListener implements IntroListener {
    public final SANDALWOODSSOFTTECH_MainActivity activity;

    public IntroPromptListener(SANDALWOODSSOFTTECH_MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onIntroClosed(String usageId) {
    }
}
