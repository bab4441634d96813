/*
 * Runs one timed word game between the user and a computer opponent. Each turn a word comes from
 * Methods.difficulty, and its letters are spread over eight tappable keys. The user builds an
 * entry by tapping keys and submits it, and wordMarking checks it against the enabled name lists.
 * switchPlayers scores an accepted word and passes the turn, while the countdown timers end turns
 * on timeout and play the computer's move. currentPlayer is shared by every handler and decides
 * which of them act. When a score reaches the target, onGameFinished writes the results to the
 * shared preferences and gameFinished opens GameEnd.
 */
package com.zalteza.jina.jina.game;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Process;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.RelativeSizeSpan;
import android.text.style.SuperscriptSpan;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.google.android.gms.ads.AdView;
import com.zalteza.jina.jina.MainActivity;
import com.zalteza.jina.jina.R;
import com.zalteza.jina.jina.resources.Bible;
import com.zalteza.jina.jina.resources.Celebrities;
import com.zalteza.jina.jina.resources.EnglishNames;
import com.zalteza.jina.jina.resources.Epl;
import com.zalteza.jina.jina.service.PaymentSystem;
import com.zalteza.jina.jina.service.WheelSpin;
import com.zalteza.jina.jina.util_activities.GameEnd;
import com.zalteza.jina.jina.utils.Methods;
import com.zalteza.jina.jina.utils.Player;
import com.zalteza.jina.jina.utils.Popup;
import com.zalteza.jina.jina.utils.VideoAd;

import java.util.Random;

public class Play extends AppCompatActivity{
    Button getCoins, spin, shuffle, hint, mOkay;
    /**
     * coins is read once from the preferences and only displayed here. difficulty is replaced by
     * the stored value in initVariables and passed to Methods.difficulty to choose each turn's
     * word.
     */
    int coins, difficulty = 2;
    /**
     * textPicked is the word behind the current keyboard, used for hints and as the computer's
     * answer. s1 to s8 hold the single letters placed on keys b1 to b8.
     */
    String textPicked = "", currentPlayer, s1, s2, s3, s4, s5, s6, s7, s8;
    TextView b1, b2, b3, b4, b5, b6, b7, b8, displayCoins;
    SharedPreferences.Editor editor;
    /**
     * bestWord starts empty so the first scored word always beats it. bestWordCreator stays null
     * until a word is scored.
     */
    String bestWord = "", bestWordCreator;
    TextView mTextView, mTarget, mPlayer1, mPlayer2, mPlayer1Score, mPlayer2Score, mTimer, score1, score2;
    CountDownTimer countDownTimer;
    Player player1, player2;
    Random random;
    Popup popup;
    ImageView imageView;
    /**
     * targetReached acts as a 0/1 flag. shuffles counts reshuffles in the current turn.
     * wrongAnswer set to 1 makes the next key tap clear a rejected entry. The c fields are 0/1
     * switches for the word lists and the scoring mode.
     */
    int targetReached = 0, played = 0, shuffles = 0, wrongAnswer, cEnglish, cEpl, cCelebrities, cBible, cPointSystem, target;
    Methods methods;
    AdView adView;
    VideoAd videoAd;


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState){
        super.onCreate(savedInstanceState);
        // Window features must be requested before setContentView, so these calls come first.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        requestWindowFeature(Window.FEATURE_PROGRESS);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_play);
        // The order matters. initVariables binds the views and sets currentPlayer before the later
        // steps read them, and populateKeyboard fills the keys before their listeners are
        // attached.
        initVariables();
        setInitialValues();
        populateKeyboard();
        onTypeEvent();
        gameButtons();
        countDownTimer();
    }

    private void initVariables(){
        coins = MainActivity.prefs.getInt("coins", 0);
        getCoins = findViewById(R.id.main_coins);
        spin = findViewById(R.id.main_spin_wheel);
        adView = findViewById(R.id.adView);
        videoAd = new VideoAd(this, adView);
        popup = new Popup(this);
        b1 = findViewById(R.id.k1);
        b2 = findViewById(R.id.k2);
        b3 = findViewById(R.id.k3);
        b4 = findViewById(R.id.k4);
        b5 = findViewById(R.id.k5);
        b6 = findViewById(R.id.k6);
        b7 = findViewById(R.id.k7);
        b8 = findViewById(R.id.k8);
        // The same editor is reused for every preference write in this activity, and each batch is
        // committed with apply().
        editor = MainActivity.prefs.edit();
        shuffle = findViewById(R.id.shuffle);
        hint = findViewById(R.id.hint);
        score1 = findViewById(R.id.score1);
        score2 = findViewById(R.id.score2);
        mOkay = findViewById(R.id.done_button);
        cEnglish = MainActivity.prefs.getInt("english", 0);
        cEpl = MainActivity.prefs.getInt("epl", 0);
        cCelebrities = MainActivity.prefs.getInt("celebrities", 0);
        cBible = MainActivity.prefs.getInt("bible", 0);
        // A missing point_system defaults to 1, the per-letter scoring; 0 scores a word by its
        // length.
        cPointSystem = MainActivity.prefs.getInt("point_system", 1);
        mTextView = findViewById(R.id.m_text_view);
        mPlayer1 = findViewById(R.id.player1);
        mPlayer2 = findViewById(R.id.player2);
        mPlayer1Score = findViewById(R.id.player1_score);
        mPlayer2Score = findViewById(R.id.player2_score);
        mTimer = findViewById(R.id.timer);
        mTarget = findViewById(R.id.target);
        imageView = findViewById(R.id.selected_image);
        random = new Random();
        methods = new Methods();
        mTextView.setText("");
        player1 = new Player(MainActivity.prefs.getString("player1", "Player"));
        player2 = new Player("Computer");
        player1.setScore(0);
        player2.setScore(0);
        player1.setMoves(0);
        player2.setMoves(0);
        displayCoins = findViewById(R.id.main_points);
        displayCoins.setText(String.valueOf(coins));
        currentPlayer = player1.getName();
        // Clears the results left by an earlier game, so GameEnd does not show stale names or
        // scores if this game writes none.
        editor.putInt("moves1", 0);
        editor.putInt("score1", 0);
        editor.putString("name1", "");
        editor.putInt("moves2", 0);
        editor.putInt("score2", 0);
        editor.putString("name2", "");
        editor.apply();
        // The target defaults to 50 points when none has been stored.
        target = MainActivity.prefs.getInt("target", 50);
        difficulty = MainActivity.prefs.getInt("difficulty", 2);
        // Tutorial step 3 shows its popup once and moves the stored step to 4; onTypeEvent handles
        // step 4.
        if (MainActivity.prefs.getInt("tut", 0) == 3){
            popup.showPopup("Type", "Any Character", "close");
            editor.putInt("tut", 4);
            editor.apply();
        }
    }

    private void setInitialValues(){
        // Integer.parseInt throws NumberFormatException unless the target label already holds
        // digits, so the layout must give it a numeric initial text.
        if(Integer.parseInt(mTarget.getText().toString()) != MainActivity.prefs.getInt("target", 50)){
            mTarget.setText(String.valueOf(MainActivity.prefs.getInt("target", 50)));
            target = MainActivity.prefs.getInt("target", 50);
        }
        if (!mPlayer1.getText().equals(player1.getName())){
            mPlayer1.setText(player1.getName());
        }
        mPlayer1Score.setText(String.valueOf(player1.getScore()));
        if (!mPlayer2.getText().equals(player2.getName())){
            mPlayer2.setText(player2.getName());
        }
        mPlayer2Score.setText(String.valueOf(player2.getScore()));
    }

    private void populateKeyboard(){
        // Each call picks a new word and rebuilds the whole keyboard. getKeyboard must return at
        // least eight characters, because indexes 0 to 7 are read.
        textPicked = methods.difficulty(difficulty);
        char[] charArray = methods.getKeyboard(textPicked);
        // nextInt(4) yields 0 to 3, so one of the first four orders is used to place the eight
        // characters onto keys s1 to s8. This keeps the word's letters from appearing in a fixed
        // position.
        switch (random.nextInt(4)){
            case 0:
                s1 = String.valueOf(charArray[0]);
                s2 = String.valueOf(charArray[1]);
                s3 = String.valueOf(charArray[3]);
                s4 = String.valueOf(charArray[4]);
                s5 = String.valueOf(charArray[5]);
                s6 = String.valueOf(charArray[6]);
                s7 = String.valueOf(charArray[7]);
                s8 = String.valueOf(charArray[2]);
                break;

            case 1:
                s1 = String.valueOf(charArray[5]);
                s2 = String.valueOf(charArray[0]);
                s3 = String.valueOf(charArray[2]);
                s4 = String.valueOf(charArray[4]);
                s5 = String.valueOf(charArray[3]);
                s6 = String.valueOf(charArray[7]);
                s7 = String.valueOf(charArray[6]);
                s8 = String.valueOf(charArray[1]);
                break;

            case 2:
                s1 = String.valueOf(charArray[6]);
                s2 = String.valueOf(charArray[7]);
                s3 = String.valueOf(charArray[1]);
                s4 = String.valueOf(charArray[4]);
                s5 = String.valueOf(charArray[5]);
                s6 = String.valueOf(charArray[3]);
                s7 = String.valueOf(charArray[0]);
                s8 = String.valueOf(charArray[2]);
                break;

            case 3:
                s1 = String.valueOf(charArray[4]);
                s2 = String.valueOf(charArray[1]);
                s3 = String.valueOf(charArray[3]);
                s4 = String.valueOf(charArray[0]);
                s5 = String.valueOf(charArray[6]);
                s6 = String.valueOf(charArray[5]);
                s7 = String.valueOf(charArray[2]);
                s8 = String.valueOf(charArray[7]);
                break;

            case 4:
                s1 = String.valueOf(charArray[2]);
                s2 = String.valueOf(charArray[6]);
                s3 = String.valueOf(charArray[3]);
                s4 = String.valueOf(charArray[4]);
                s5 = String.valueOf(charArray[0]);
                s6 = String.valueOf(charArray[1]);
                b7.setText(String.valueOf(charArray[7]));
                b8.setText(String.valueOf(charArray[5]));
                break;
        }
        // Each key label is the letter, a space, then its point value, for example "a 1". The
        // strings start empty and are filled only for point systems 0 and 1.
        String w1 = "", w2 = "", w3 = "", w4 = "", w5 = "", w6 = "", w7 = "", w8 = "";
        switch (cPointSystem){
            // In length scoring every letter is worth 1, matching switchPlayers adding the word
            // length.
            case 0:
                w1 = s1 + " 1";
                w2 = s2 + " 1";
                w3 = s3 + " 1";
                w4 = s4 + " 1";
                w5 = s5 + " 1";
                w6 = s6 + " 1";
                w7 = s7 + " 1";
                w8 = s8 + " 1";
                break;

            // In per-letter scoring each key shows methods.charScore for its letter.
            case 1:
                w1 = s1 + " " + methods.charScore(s1.charAt(0));
                w2 = s2 + " " + methods.charScore(s2.charAt(0));
                w3 = s3 + " " + methods.charScore(s3.charAt(0));
                w4 = s4 + " " + methods.charScore(s4.charAt(0));
                w5 = s5 + " " + methods.charScore(s5.charAt(0));
                w6 = s6 + " " + methods.charScore(s6.charAt(0));
                w7 = s7 + " " + methods.charScore(s7.charAt(0));
                w8 = s8 + " " + methods.charScore(s8.charAt(0));
                break;
        }
        // After upper-casing, "a 1" becomes "A 1". The spans run from index 1 to the end, so " 1"
        // is drawn raised at half size and the letter stays at index 0, where the key listener
        // reads it.
        SpannableString ss1 = new SpannableString(w1.toUpperCase());
        SpannableString ss2 = new SpannableString(w2.toUpperCase());
        SpannableString ss3 = new SpannableString(w3.toUpperCase());
        SpannableString ss4 = new SpannableString(w4.toUpperCase());
        SpannableString ss5 = new SpannableString(w5.toUpperCase());
        SpannableString ss6 = new SpannableString(w6.toUpperCase());
        SpannableString ss7 = new SpannableString(w7.toUpperCase());
        SpannableString ss8 = new SpannableString(w8.toUpperCase());
        ss1.setSpan(new SuperscriptSpan(), 1, w1.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        ss2.setSpan(new SuperscriptSpan(), 1, w2.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        ss3.setSpan(new SuperscriptSpan(), 1, w3.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        ss4.setSpan(new SuperscriptSpan(), 1, w4.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        ss5.setSpan(new SuperscriptSpan(), 1, w5.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        ss6.setSpan(new SuperscriptSpan(), 1, w6.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        ss7.setSpan(new SuperscriptSpan(), 1, w7.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        ss8.setSpan(new SuperscriptSpan(), 1, w8.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        ss1.setSpan(new RelativeSizeSpan(0.5f), 1, w1.length(), 0);
        ss2.setSpan(new RelativeSizeSpan(0.5f), 1, w2.length(), 0);
        ss3.setSpan(new RelativeSizeSpan(0.5f), 1, w3.length(), 0);
        ss4.setSpan(new RelativeSizeSpan(0.5f), 1, w4.length(), 0);
        ss5.setSpan(new RelativeSizeSpan(0.5f), 1, w5.length(), 0);
        ss6.setSpan(new RelativeSizeSpan(0.5f), 1, w6.length(), 0);
        ss7.setSpan(new RelativeSizeSpan(0.5f), 1, w7.length(), 0);
        ss8.setSpan(new RelativeSizeSpan(0.5f), 1, w8.length(), 0);
        b1.setText(ss1);
        b2.setText(ss2);
        b3.setText(ss3);
        b4.setText(ss4);
        b5.setText(ss5);
        b6.setText(ss6);
        b7.setText(ss7);
        b8.setText(ss8);
    }

    private void onTypeEvent(){
        // Attaches the typing listener to each of the eight keys; each listener reads its key's
        // label at tap time.
        onTypeEvent(b1);
        onTypeEvent(b2);
        onTypeEvent(b3);
        onTypeEvent(b4);
        onTypeEvent(b5);
        onTypeEvent(b6);
        onTypeEvent(b7);
        onTypeEvent(b8);
    }

    private void gameButtons(){
        spin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(Play.this, WheelSpin.class);
                startActivity(intent);
                finish();
            }
        });

        mOkay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A submission is checked only on the user's turn and only when the entry is
                // longer than two characters. Shorter entries are ignored without marking them
                // wrong.
                if (currentPlayer.equals(player1.getName()) && mTextView.getText().length() > 2) {
                    wordMarking(mTextView.getText().toString());
                }
            }
        });

        // Tapping the entry clears it, but only on the user's turn, so the computer's displayed
        // answer cannot be erased.
        mTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(currentPlayer.equals(player1.getName())) {
                    mTextView.setText("");
                }
            }
        });

        shuffle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v){
                // A loaded rewarded video is preferred, then an interstitial. In each branch the
                // reshuffle follows right after show(), so it does not wait for the ad to finish.
                if (VideoAd.rewardedVideoAd.isLoaded()) {
                    VideoAd.rewardedVideoAd.show();
                    // At most two reshuffles are allowed per turn, and only on player1's turn.
                    // switchPlayers resets the counter.
                    if(currentPlayer.equals(player1.getName()) && shuffles < 2){
                        populateKeyboard();
                        onTypeEvent();
                        shuffles++;
                    }
                } else if (VideoAd.interstitialAd.isLoaded()){
                    VideoAd.interstitialAd.show();
                    if(currentPlayer.equals(player1.getName()) && shuffles < 2){
                        populateKeyboard();
                        onTypeEvent();
                        shuffles++;
                    }
                } else {
                    if(currentPlayer.equals(player1.getName())){
                        if(shuffles < 2){
                            populateKeyboard();
                            onTypeEvent();
                            shuffles++;
                        }
                    }
                }
            }
        });

        hint.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v){
                // On the user's turn the hint is given whether or not an ad is loaded. On the
                // computer's turn the button only shows an ad if one is ready.
                if (currentPlayer.equals(player1.getName())){
                    if (VideoAd.interstitialAd.isLoaded()){
                        VideoAd.interstitialAd.show();
                        onHintPressed();
                    } else {
                        onHintPressed();
                    }
                } else {
                    if (VideoAd.interstitialAd.isLoaded()){
                        VideoAd.interstitialAd.show();
                    }
                }
            }
        });

        getCoins.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(VideoAd.interstitialAd.isLoaded()){
                    VideoAd.interstitialAd.show();
                }
                // PaymentSystem opens on top without finishing this activity or cancelling the
                // turn timer, so the game keeps counting down behind it.
                Intent intent = new Intent(getApplicationContext(), PaymentSystem.class);
                startActivity(intent);
            }
        });

        spin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(VideoAd.interstitialAd.isLoaded()){
                    VideoAd.interstitialAd.show();
                }
                // Like the coins button, this opens WheelSpin on top and leaves the game running.
                Intent intent = new Intent(getApplicationContext(), WheelSpin.class);
                startActivity(intent);
            }
        });

    }

    private void switchPlayers(){
        // Every switch starts the next turn with a fresh shuffle allowance and no pending
        // wrong-answer clear.
        shuffles = 0;
        wrongAnswer = 0;
        // Nothing is scored or switched unless the entry is longer than two characters. A computer
        // turn whose shown word is that short therefore only resets the counters.
        if(currentPlayer.equalsIgnoreCase(player1.getName()) && mTextView.getText().toString().length() > 2) {
            Glide.with(getApplicationContext())
                    .load(R.drawable.player2_selected)
                    .into(imageView);
            mPlayer1.setTextColor(getResources().getColor(R.color.new_dark_red));
            mPlayer2.setTextColor(getResources().getColor(R.color.white));
            // Example: "JOHN" scores + 4 under length scoring. Under per-letter scoring it scores
            // methods.scrabbleSystem of "john". The lower-cased text is used for scoring and
            // comparison, and bestWord keeps the case as typed.
            switch (cPointSystem) {
                case 0:
                    scoreTimer1("+ " + mTextView.getText().toString().length());
                    player1.setScore(player1.getScore() + mTextView.getText().toString().length());
                    // A strict greater-than keeps the earlier word on a tie.
                    if (mTextView.getText().toString().length() > bestWord.length()) {
                        bestWord = mTextView.getText().toString();
                        bestWordCreator = player1.getName();
                    }
                    break;
                case 1:
                    scoreTimer1("+ " + methods.scrabbleSystem(mTextView.getText().toString().toLowerCase()));
                    player1.setScore(player1.getScore() + methods.scrabbleSystem(mTextView.getText().toString().toLowerCase()));
                    if (methods.scrabbleSystem(mTextView.getText().toString().toLowerCase()) > methods.scrabbleSystem(bestWord.toLowerCase())) {
                        bestWord = mTextView.getText().toString();
                        bestWordCreator = player1.getName();
                    }
                    break;
            }
            // The user's move always hands the turn to the computer, even after the target is
            // reached. The game can only end after the computer's reply.
            player1.setMoves(player1.getMoves() + 1);
            onGameFinished(player1, player2);
            setPlayers(player2.getName());
        } else if (currentPlayer.equalsIgnoreCase(player2.getName()) && mTextView.getText().toString().length() > 2){
            Glide.with(getApplicationContext())
                    .load(R.drawable.player1_selected)
                    .into(imageView);
            mPlayer1.setTextColor(getResources().getColor(R.color.white));
            mPlayer2.setTextColor(getResources().getColor(R.color.new_dark_red));
            played = 1;
            switch (cPointSystem) {
                case 0:
                    scoreTimer2("+ " + mTextView.getText().toString().length());
                    player2.setScore(player2.getScore() + mTextView.getText().toString().length());
                    if (mTextView.getText().toString().length() > bestWord.length()) {
                        bestWord = mTextView.getText().toString();
                        bestWordCreator = player2.getName();
                    }
                    break;
                case 1:
                    scoreTimer2("+ " + methods.scrabbleSystem(mTextView.getText().toString().toLowerCase()));
                    player2.setScore(player2.getScore() + methods.scrabbleSystem(mTextView.getText().toString().toLowerCase()));
                    if (methods.scrabbleSystem(mTextView.getText().toString().toLowerCase()) > methods.scrabbleSystem(bestWord.toLowerCase())) {
                        bestWord = mTextView.getText().toString();
                        bestWordCreator = player2.getName();
                    }
                    break;
            }
            player2.setMoves(player2.getMoves() + 1);
            onGameFinished(player1, player2);
            // After the computer's move the game returns to the user, or ends if any score has
            // reached the target.
            if (targetReached == 0){
                setPlayers(player1.getName());
            }else if (targetReached == 1) {
               gameFinished();
            }

        }
    }

    public void countDownTimer(){
        if (currentPlayer.equals(player1.getName())){
            // The user's turn lasts 60 seconds with one tick per second. The seconds shown are l /
            // 1000 rounded down, so 14999 ms shows 14.
            countDownTimer = new CountDownTimer(60000, 1000) {
                @Override
                public void onTick(long l) {
                    long remaining = l / 1000;
                    mTimer.setText(String.valueOf(remaining));
                    // The countdown turns red in the last seconds, once the shown value drops
                    // below 15.
                    if (currentPlayer.equals(player1.getName()) && remaining < 15){
                        mTimer.setTextColor(Color.RED);
                    } else {
                        mTimer.setTextColor(Color.WHITE);
                    }
                }

                @Override
                public void onFinish() {
                    // On timeout the entry is dropped without scoring, but the turn still counts
                    // as a move. The game-end check runs before the computer takes over.
                    mTextView.setText("");
                    Glide.with(getApplicationContext())
                            .load(R.drawable.player2_selected)
                            .into(imageView);
                    mPlayer1.setTextColor(getResources().getColor(R.color.new_dark_red));
                    mPlayer2.setTextColor(getResources().getColor(R.color.white));
                    player1.setMoves(player1.getMoves() + 1);
                    onGameFinished(player1, player2);
                    setPlayers(player2.getName());
                    wrongAnswer = 0;
                }
            }.start();
        } else if (currentPlayer.equals(player2.getName())){
            // The computer's turn lasts 10 seconds.
            countDownTimer = new CountDownTimer(10000, 1000){
                @Override
                public void onTick(long l) {
                    long remaining = l / 1000;
                    mTimer.setText(String.valueOf(remaining));
                    mTextView.setTextColor(Color.WHITE);
                    // From a shown value of 5 down, the entry is overwritten with textPicked on
                    // each tick, and that text becomes the computer's answer when the timer ends.
                    if (currentPlayer.equals(player2.getName()) && remaining <= 5){
                        mTimer.setTextColor(Color.RED);
                        mTextView.setText(textPicked);
                    } else {
                        mTimer.setTextColor(Color.WHITE);
                    }
                }

                @Override
                public void onFinish() {
                    // Scores whatever the entry holds, normally textPicked, and passes the turn
                    // through switchPlayers.
                    switchPlayers();
                }
            }.start();
        }
    }


    private void wordMarking(String text){
        // Enabled lists are searched in order: English names, EPL, celebrities, Bible. The first
        // case-insensitive match accepts the word and returns at once.
        if (cEnglish == 1) {
            for (String item : EnglishNames.res) {
                if (text.equalsIgnoreCase(item)) {
                    switchPlayers();
                    return;
                }
                // When a non-empty enabled list has no match, its loop leaves the entry red with
                // wrongAnswer at 1, so the next key tap starts a fresh entry. No turn change
                // happens.
                wrongAnswer = 1;
                mTextView.setTextColor(Color.RED);
            }
        }
        if (cEpl == 1) {
            for (String item : Epl.res) {
                if (text.equalsIgnoreCase(item)) {
                    switchPlayers();
                    return;
                }
                wrongAnswer = 1;
                mTextView.setTextColor(Color.RED);
            }
        }
        if (cCelebrities == 1) {
            for (String item : Celebrities.res) {
                if (text.equalsIgnoreCase(item)) {
                    switchPlayers();
                    return;
                }
                wrongAnswer = 1;
                mTextView.setTextColor(Color.RED);
            }
        }
        if (cBible == 1) {
            for (String item : Bible.res) {
                if (text.equalsIgnoreCase(item)) {
                    switchPlayers();
                    return;
                }
                wrongAnswer = 1;
                mTextView.setTextColor(Color.RED);
            }
        }
    }

    public void gameFinished(){
        // Refreshes the labels one last time, then replaces this activity with GameEnd, which
        // reads the results onGameFinished stored.
        setInitialValues();
        Intent intent = new Intent(getApplicationContext(), GameEnd.class);
        startActivity(intent);
        finish();
    }

    /**
     * Runs after every move. Once either score reaches target, targetReached becomes 1 and is never
     * reset here, so results are written after the move that crosses the target and written again
     * after each later move. Example: with target 50, player1 reaching 52 sets targetReached to 1,
     * and the results are written again after the computer's reply.
     */
    public void onGameFinished(Player player1, Player player2){
        if (player1.getScore() >= target || player2.getScore() >= target){
            targetReached = 1;
        }

        if (targetReached == 1){
            if (VideoAd.interstitialAd.isLoaded()){
                VideoAd.interstitialAd.show();
            }
            // Unequal scores: methods.getWinner picks the winner. The winner is always stored in
            // the "1" slots and the loser in the "2" slots.
            if (player1.getScore() > player2.getScore() || player1.getScore() < player2.getScore()){
                Player winner = methods.getWinner(player1, player2);
                Player loser;
                if (winner.getName().equals(player1.getName())){
                    loser = player2;
                } else {
                    loser = player1;
                }
                editor.putString("name1", winner.getName());
                editor.putString("name2", loser.getName());
                editor.putString("best_word", bestWord);
                editor.putString("best_word_creator", bestWordCreator);
                editor.putInt("moves1", winner.getMoves());
                editor.putInt("moves2", loser.getMoves());
                editor.putInt("score1", winner.getScore());
                editor.putInt("score2", loser.getScore());
                editor.apply();
            }
            else if (player1.getScore() >= player2.getScore()){
                Player winner;
                Player loser;
                // A tie goes to whoever made the best word. If bestWordCreator is null or names
                // the computer, player2 is stored as winner.
                if (player1.getName().equals(bestWordCreator)){
                    winner = player1;
                    loser = player2;
                } else {
                    winner = player2;
                    loser = player1;
                }
                editor.putString("name1", winner.getName());
                editor.putString("name2", loser.getName());
                editor.putString("best_word", bestWord);
                editor.putString("best_word_creator", bestWordCreator);
                editor.putInt("moves1", winner.getMoves());
                editor.putInt("moves2", loser.getMoves());
                editor.putInt("score1", winner.getScore());
                editor.putInt("score2", loser.getScore());
                editor.apply();
            }
        }
    }

    private void setPlayers(String nextPlayer){
        // The order matters. The old timer is cancelled and currentPlayer updated before
        // countDownTimer() runs, because it chooses the 60 or 10 second turn from currentPlayer.
        setInitialValues();
        mTextView.setText("");
        populateKeyboard();
        countDownTimer.cancel();
        currentPlayer = nextPlayer;
        countDownTimer();
    }

    public void onTypeEvent(final TextView textView){
        textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                char pressed;
                // Tutorial step 4 shows its hint on the first key tap and moves the stored step to
                // 5.
                if(MainActivity.prefs.getInt("tut", 0) == 4){
                    popup.showPopup("Click the BlueBar", "To Erase", "close");
                    editor.putInt("tut", 5);
                    editor.apply();
                }
                mTextView.setTextColor(Color.WHITE);
                // After a rejected word, this tap first clears the entry, and its own letter is
                // then added to the emptied entry.
                if(wrongAnswer == 1){
                    mTextView.setText("");
                    wrongAnswer = 0;
                }
                if(currentPlayer.equalsIgnoreCase(player1.getName())) {
                    // Index 0 of a key's label is its upper-case letter; the superscript score
                    // follows it.
                    pressed = textView.getText().charAt(0);
                    methods.setTextInput(pressed, mTextView);
                }
            }
        });
    }

    private void onHintPressed(){
        // Adds the first two letters of the current word. textPicked must have at least two
        // characters.
        methods.setTextInput(textPicked.charAt(0), mTextView);
        methods.setTextInput(textPicked.charAt(1), mTextView);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the first auto-repeat of a held back key opens the quit dialog here. Every other
        // key event goes to the default handling.
        if ((keyCode == KeyEvent.KEYCODE_BACK)&& (event.getRepeatCount() == 1) ) {
            onBackPressed();
            return(true);    }
        return(super.onKeyDown(keyCode, event));
    }

    @Override
    public void onDestroy() {
        // Cancels the running turn timer before the activity is destroyed, so no later tick or
        // finish touches its views.
        countDownTimer.cancel();
        super.onDestroy();
        super.finish();
    }

    @Override
    public void onBackPressed() {
        AlertDialog.Builder a_builder = new AlertDialog.Builder(this);
        a_builder.setMessage("Do you want to quit?");
        a_builder.setCancelable(true);
        a_builder.setPositiveButton("Yes",
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        // Choosing Yes ends the whole process, not just this screen.
                        moveTaskToBack(true);
                        Process.killProcess(Process.myPid());
                        System.exit(0);
                    }
                });
        a_builder.setNegativeButton("No",
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        dialog.cancel();
                    }
                });
        AlertDialog alert = a_builder.create();
        alert.show();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event){
        // Any touch that reaches the activity starts loading any rewarded or interstitial ad that
        // is not yet loaded.
        if (!VideoAd.rewardedVideoAd.isLoaded()) {
            videoAd.loadVideoAd();
        }
        if (!VideoAd.interstitialAd.isLoaded()) {
            videoAd.loadInterstitialAd();
        }
        // Show the banner ad if one is already loaded, otherwise load it.
        if (adView.getTag() != null &&
                adView.getTag() instanceof Boolean &&
                (Boolean) adView.getTag()) {
            adView.setVisibility(View.VISIBLE);
        } else {
            videoAd.loadBannerAd(adView);
        }
        // Returning true marks every such touch as handled.
        return true;
    }

    private void scoreTimer1(final String text){
        // Shows "+ N" beside player1's score for about ten seconds, then clears it. Each scored
        // move starts its own timer.
        new CountDownTimer(10000, 1000){
            @Override
            public void onTick(long l) {
                long remaining = l / 1000;
                // The label is set on each tick whose whole-second count is below 10.
                if (remaining < 10) {
                    score1.setText(text);
                }
            }

            @Override
            public void onFinish() {
                score1.setText("");
            }
        }.start();
    }

    private void scoreTimer2(final String text){
        // This is the same display as scoreTimer1, applied to the computer's score label.
        new CountDownTimer(10000, 1000){
            @Override
            public void onTick(long l) {
                long remaining = l / 1000;
                if (remaining < 10) {
                    score2.setText(text);
                }
            }

            @Override
            public void onFinish() {
                score2.setText("");
            }
        }.start();
    }
}
