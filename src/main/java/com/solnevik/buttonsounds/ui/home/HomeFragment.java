/*
 * Home screen fragment with one button that toggles a sound and an animated image. A touch-down
 * while either player is playing releases both players and stops vibration. Otherwise play stops
 * anything still running, vibrates if the preference allows, plays the sound once, and on
 * completion hands over to a looping player. The state is held in the two MediaPlayer fields and
 * the vibrator field, which stop releases or cancels.
 */
package com.solnevik.buttonsounds.ui.home;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Vibrator;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;

import com.solnevik.buttonsounds.BaseFragment;
import com.solnevik.buttonsounds.R;
import com.solnevik.buttonsounds.SharedPreferencesUtil;

public class HomeFragment extends BaseFragment {

    /**
     * mMediaPlayer plays the sound once and loopPlayer repeats it; null means not created or
     * already released.
     */
    private MediaPlayer mMediaPlayer, loopPlayer;
    private SharedPreferencesUtil sharedPreferencesUtil;
    private Vibrator vibrator;
    private HomeViewModel homeViewModel;
    private Button playButton;
    private ImageView hairButton;
    private int counter = 0;
    AnimationDrawable buttonAnimation;

    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container, Bundle savedInstanceState) {

        View root = inflater.inflate(R.layout.fragment_home, container, false);

        showBanner();
        // This must exist before the first touch, because playVibrate reads the vibrate setting
        // from it.
        sharedPreferencesUtil = new SharedPreferencesUtil(getActivity());
        setPlayButton(root);

        return root;
    }

    private void setPlayButton(View root) {

        playButton = root.findViewById(R.id.play_button);
        hairButton = root.findViewById(R.id.play_button_hair_Clipper);
        playButton.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {

                Log.e("clickTest123", "onTouch: " + event.getAction());
                // Touch-up is only logged; the toggle happens on touch-down, so one tap acts once.
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    Log.e("clickTest123", "onTouch: up");

                } else if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    Log.e("clickTest123", "onTouch: down");
                    // While either player plays, a tap stops the sound.
                    if ((mMediaPlayer != null && mMediaPlayer.isPlaying())
                            || (loopPlayer != null && loopPlayer.isPlaying())) {
                        stop();
                        hairButton.setImageResource(R.drawable.button_off);
                        if (buttonAnimation != null) buttonAnimation.stop();
                    } else {
                        play(getActivity());
                        hairButton.setImageResource(R.drawable.teaser_on);
                        // The cast requires teaser_on to be an animation drawable.
                        buttonAnimation = (AnimationDrawable) hairButton.getDrawable();
                        if (buttonAnimation != null) buttonAnimation.start();
                    }
                }
                // Returning false leaves the event unconsumed, so the button's own touch handling
                // still runs.
                return false;
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        AppCompatActivity mActivity = (AppCompatActivity) getActivity();
        ActionBar actionBar = mActivity.getSupportActionBar();
        // The up arrow is hidden each time the home screen resumes.
        actionBar.setDisplayHomeAsUpEnabled(false);
    }

    public void stop() {
        if (mMediaPlayer != null) {
            // Releasing and nulling each player lets the touch check and playLoop see that nothing
            // is playing, and forces new players on the next play.
            mMediaPlayer.release();
            mMediaPlayer = null;
        }

        if (loopPlayer != null) {
            loopPlayer.release();
            loopPlayer = null;
        }

        stopVibrate();
    }

    public void play(final Context context) {
        // Stopping first keeps an earlier player or vibration from overlapping the new one.
        stop();

        playVibrate();

        // play once, then hand over to the looping player
        mMediaPlayer = MediaPlayer.create(context, R.raw.s1);
        mMediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                // After stop, loopPlayer is null, so this call creates a new looping player.
                playLoop(context);
            }
        });
        mMediaPlayer.start();
    }

    public void playFart(final Context context) {
    }

    public void playLoop(final Context context) {
        // An existing loop player is reused; a new one has looping on, so it repeats until stop
        // releases it.
        if (loopPlayer == null) {
            loopPlayer = MediaPlayer.create(context, R.raw.s1);
            loopPlayer.setLooping(true);
            loopPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mp) {
                }
            });
        }
        loopPlayer.start();
    }

    private void playVibrate() {
        if (sharedPreferencesUtil.isVibrate()) {
            // The vibrator is kept in a field so stopVibrate can cancel it later.
            vibrator = (Vibrator) getActivity().getSystemService(Context.VIBRATOR_SERVICE);
            // repeat the pattern from index 0 until cancelled
            long[] pattern = {0, 100, 0};
            // Pattern entries alternate off and on times in milliseconds: 0 off, 100 on, 0 off.
            // Repeating from index 0 gives an unbroken buzz until stopVibrate cancels it.
            vibrator.vibrate(pattern, 0);
        }
    }

    private void stopVibrate() {
        // vibrator is null until vibration has first run with the setting on.
        if (vibrator != null) vibrator.cancel();
    }
}
