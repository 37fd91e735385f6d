/*
 * Opens the Facebook share dialog for the link passed in the "share_url" extra, quoting the
 * "description" extra, and finishes once a result comes back in onActivityResult.
 */
package de.calteto.android.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;

import com.facebook.share.model.ShareLinkContent;
import com.facebook.share.widget.ShareDialog;

public class FacebookShareActivity extends FragmentActivity {

    private static final String TAG = "FacebookShareActivity";

    private String textToShare;
    private String mStationLink;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        textToShare = getIntent().getStringExtra("description");
        mStationLink = getIntent().getStringExtra("share_url");

        ShareDialog mShareDialog = new ShareDialog(this);

        // The link is parsed into a Uri for the content URL, and the description becomes the quote
        // shown with it.
        ShareLinkContent shareContent = new ShareLinkContent.Builder()
                .setContentUrl(Uri.parse(mStationLink))
                .setQuote(textToShare)
                .build();

        // The dialog is shown only when canShow reports that link sharing is available;
        // Mode.AUTOMATIC lets the SDK pick how to present it.
        if (ShareDialog.canShow(ShareLinkContent.class)) {
            mShareDialog.show(shareContent, ShareDialog.Mode.AUTOMATIC);
        }
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Any result ends this activity, whatever the request or result code.
        finish();
    }


    @Override
    protected void onResume() {
        super.onResume();
    }
}
