/*
 * Plays one video stream whose address and title arrive as intent extras, and is opened through
 * ShowVideo. initViews reads the extras, falls back to the title_video string when no name is
 * given, shows a loading dialog that outside touches do not dismiss, and starts the VideoView. The
 * listeners in registerListener then handle the outcome. On preparation the dialog is hidden, the
 * placeholder background is cleared and isPrepared is set. An error before preparation shows the
 * EmptyLayout error, whose button reopens the stream, while an error after preparation only pauses
 * playback.
 */
package com.cmcc.hbb.android.phone.principal.work.activity;

import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.VideoView;

import butterknife.Bind;

import com.cmcc.hbb.android.phone.principal.R;
import com.facebook.common.logging.FLog;
import com.telvavex.hbb.android.common.activities.BaseHbbActivity;
import com.telvavex.hbb.android.common.widget.ActionToolBar;
import com.telvavex.hbb.android.common.widget.EmptyLayout;
import com.telvavex.hbb.android.common.widget.LoadingDialog;

public class VideoActivity extends BaseHbbActivity {

    /**
     * Extra keys shared by ShowVideo, which writes them, and initViews, which reads them.
     */
    private static final String VIDEO_URL = "video_url";
    private static final String VIDEO_NAME = "video_name";

    @Bind(R.id.tool_bar)
    ActionToolBar toolBar;
    @Bind(R.id.ll_container)
    LinearLayout llContainer;
    @Bind(R.id.video_view)
    VideoView videoView;

    private EmptyLayout emptyLayout;
    private LoadingDialog dialog;
    /**
     * Kept so that the error button can reopen the same address later.
     */
    private String VideoUrl;
    private String videoName;
    /**
     * Set the first time the player prepares; onError uses it to tell a failure during playback
     * from a failure to open.
     */
    private boolean isPrepared = false;

    @Override
    public int onLayoutInflater() {
        return R.layout.activity_video;
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        emptyLayout = new EmptyLayout(this, llContainer);
        emptyLayout.setShowErrorButton(true);

        dialog = new LoadingDialog(VideoActivity.this);
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();

        VideoUrl = getIntent().getStringExtra(VIDEO_URL);
        videoName = getIntent().getStringExtra(VIDEO_NAME);

        // isEmpty covers both a missing extra and an empty name.
        if (TextUtils.isEmpty(videoName)) {
            videoName = getString(R.string.title_video);
        }

        toolBar.addLeftActionIcon(R.mipmap.icon_back);
        toolBar.setCenterText(videoName);

        videoView.setVideoURI(Uri.parse(VideoUrl));
        videoView.requestFocus();
        // The window colour covers the view until the player is prepared, when onPrepared makes it
        // transparent.
        videoView.setBackgroundColor(getResources().getColor(R.color.window_background));
        videoView.start();
    }

    @Override
    public void bindData() {

    }

    @Override
    public void registerListener() {
        toolBar.setOnLeftActionClickListener(new ActionToolBar.OnLeftActionClickListener() {
            @Override
            public void onItemClick(int position) {
                finish();
            }
        });

        emptyLayout.setErrorButtonClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                emptyLayout.showContent();
                dialog.show();
                // a player in error keeps no usable source, so the stream is opened again
                videoView.setVideoURI(Uri.parse(VideoUrl));
                videoView.start();
            }
        });

        videoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                // 0x00000000 is fully transparent, so the video surface shows through instead of
                // the placeholder colour.
                videoView.setBackgroundColor(0x00000000);
                emptyLayout.showContent();
                dialog.dismiss();
                isPrepared = true;
                mp.start();
            }
        });

        videoView.setOnErrorListener(new MediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(MediaPlayer mp, int what, int extra) {
                // Only the what code is logged; extra is ignored.
                FLog.d("debug", what + "");
                if (isPrepared) {
                    videoView.pause();
                } else {
                    emptyLayout.setErrorMessage(getString(R.string.msg_load_data_error));
                    emptyLayout.showError();
                }
                dialog.dismiss();
                // Returning true marks the error as handled, so the completion listener is not
                // called and VideoView shows no dialog of its own.
                return true;
            }
        });
    }

    @Override
    protected void onDestroy() {
        // The dialog may still be showing if the screen closes before preparation or an error, so
        // it is dismissed before the window goes away.
        dialog.dismiss();
        super.onDestroy();
    }

    /**
     * Entry point for other screens; a null or empty name later falls back to the default title in
     * initViews.
     */
    public static void ShowVideo(Context context, String videoUrl, String videoName) {
        Intent intent = new Intent(context, VideoActivity.class);
        intent.putExtra(VIDEO_URL, videoUrl).putExtra(VIDEO_NAME, videoName);
        context.startActivity(intent);
    }
}
