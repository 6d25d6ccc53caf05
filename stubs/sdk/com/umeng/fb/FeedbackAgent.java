// Stand-in for the Umeng feedback SDK (com.umeng.fb.FeedbackAgent): the SDK's feedback screen is
// not rebuilt here; a request to open it is only counted, for a test to read.
package com.umeng.fb;

import android.content.Context;

public class FeedbackAgent {

    private static int feedbackRequests = 0;

    public FeedbackAgent(Context context) {
    }

    public void startFeedbackActivity() {
        synchronized (FeedbackAgent.class) {
            feedbackRequests++;
        }
    }

    /** How many times the feedback screen was asked for. */
    public static synchronized int getFeedbackRequests() {
        return feedbackRequests;
    }
}
