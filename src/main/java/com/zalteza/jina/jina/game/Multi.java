/*
 * Runs a two-player word game on one screen, with the players taking turns. On each turn the
 * current player builds a word from eight letter keys drawn from a source word, and scores if the
 * word matches an entry in an enabled word list. onCreate wires the views, keys and buttons, then
 * starts a 60-second turn timer. An accepted word flows from wordMarking into switchPlayers, and a
 * timeout goes through the timer's onFinish; both hand the turn over through setPlayers, which
 * deals new keys and restarts the timer. After every turn onGameFinished checks the target and
 * stores the result in shared preferences, and once the target is reached the game-end screen
 * opens after player2's turn.
 */
package com.zalteza.jina.jina.game;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.os.CountDownTimer;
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

/**
 * All game state lives in these fields and is shared by the button, key and timer callbacks, which
 * all run on the main thread.
 */
public class Multi extends AppCompatActivity
{
    /**
     * score1 and score2 briefly show the "+ n" gain after a turn, while mPlayer1Score and
     * mPlayer2Score show the running totals.
     */
    TextView mPlayer2,mPlayer1,mPlayer2Score,mPlayer1Score,mTimer,mTarget,keyButton1,keyButton2,keyButton3,keyButton4,keyButton5,keyButton6,keyButton7,keyButton8,score1,score2;

    Random random;
    TextView mTextView;

    /**
     * letter1 to letter8 hold the characters dealt to the eight keys. currentPlayer holds the name
     * of the player on turn, and every check compares names rather than Player objects.
     */
    String letter1,letter2,letter3,letter4,letter5,letter6,letter7,letter8,currentPlayer;

    /**
     * Source word from methods.difficulty for the current deal. The keys are drawn from it and the
     * hint reads its first two characters, so it must hold at least two.
     */
    String textPicked = "";
    /**
     * bestWord starts empty, so under the length system the first accepted word replaces it.
     * bestWordCreator stays null until a word is recorded.
     */
    String bestWord = "",bestWordCreator;
    /**
     * targetReached becomes 1 once either score reaches target and is never reset to 0. shuffles
     * counts reshuffles in the current turn. wrongAnswer 1 means the last submitted entry was
     * rejected. shuffles and wrongAnswer both go back to 0 whenever the turn passes.
     */
    int cEnglish,cEpl,cCelebrities,cBible,targetReached = 0,played = 0,cPointSystem,shuffles = 0,target,wrongAnswer,difficulty = 2;

    Player player1,player2;

    Methods methods;

    ImageView imageView;

    /**
     * Shared editor for MainActivity.prefs. apply() updates the in-memory values at once and
     * writes them to disk in the background.
     */
    SharedPreferences.Editor editor;

    Popup popup;

    CountDownTimer countDownTimer;
    AdView  adView;

    VideoAd videoAd;

    Button mOkay,shuffle,hint,getCoins,spin;
    /**
     * Coin balance read once from preferences; this screen only displays it.
     */
    int coins;
    TextView displayCoins;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState)
    {
        // Order matters: initVariables binds the views and creates the players, random and methods
        // that every later step uses. The timer starts last because its callbacks read
        // currentPlayer.
        super.onCreate(savedInstanceState);

        // Window features must be requested before setContentView, otherwise the framework throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        requestWindowFeature(Window.FEATURE_PROGRESS);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

        setContentView(R.layout.activity_play);

        initVariables();

        setInitialValues();

        populateKeyboard();

        onTypeEvent();

        gameButtons();

        countDownTimer();



    }

    /**
     * Binds views and loads settings from MainActivity.prefs. Category flags default to 0 (off),
     * the point system to 1, the target to 50 and difficulty to 2. Both players start with zero
     * score and moves, and player1 moves first.
     */
    private void initVariables()
    {
        coins = MainActivity.prefs.getInt("coins", 0);
        getCoins = findViewById(R.id.main_coins);
        spin = findViewById(R.id.main_spin_wheel);

        adView = findViewById(R.id.adView);
        videoAd = new VideoAd(this,adView);

        popup = new Popup(this);
        keyButton1 = findViewById(R.id.k1);
        keyButton2 = findViewById(R.id.k2);
        keyButton3 = findViewById(R.id.k3);
        keyButton4 = findViewById(R.id.k4);
        keyButton5 = findViewById(R.id.k5);
        keyButton6 = findViewById(R.id.k6);
        keyButton7 = findViewById(R.id.k7);
        keyButton8 = findViewById(R.id.k8);


        editor = MainActivity.prefs.edit();

        shuffle = findViewById(R.id.shuffle);
        hint = findViewById(R.id.hint);

        score1 = findViewById(R.id.score1);
        score2= findViewById(R.id.score2);

        mOkay = findViewById(R.id.done_button);

        cEnglish = MainActivity.prefs.getInt("english",0);
        cEpl = MainActivity.prefs.getInt("epl",0);
        cCelebrities = MainActivity.prefs.getInt("celebrities",0);
        cBible = MainActivity.prefs.getInt("bible",0);

        cPointSystem = MainActivity.prefs.getInt("point_system",1);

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

        // Names default to Player1 and Player2 when none are stored. Turn checks use these names.
        player1 = new Player(MainActivity.prefs.getString("player1","Player1"));
        player2 = new Player(MainActivity.prefs.getString("player2","Player2"));

        player1.setScore(0);
        player2.setScore(0);

        player1.setMoves(0);
        player2.setMoves(0);

        displayCoins = findViewById(R.id.main_points);
        displayCoins.setText(String.valueOf(coins));

        currentPlayer = player1.getName();

        // Clears the result slots that onGameFinished fills, so until this game reaches its target
        // they hold zero scores and empty names rather than values from an earlier game.
        editor.putInt("moves1",0);
        editor.putInt("score1",0);
        editor.putString("name1","");

        editor.putInt("moves2",0);
        editor.putInt("score2",0);
        editor.putString("name2","");
        editor.apply();

        target = MainActivity.prefs.getInt("target",50);
        difficulty = MainActivity.prefs.getInt("difficulty",2);

        //THIRD TUT
        if (MainActivity.prefs.getInt("tut",0) == 3)
        {
            popup.showPopup("Type", "Any Character","close");
            editor.putInt("tut",4);
            editor.apply();
        }

    }

    /**
     * Refreshes the target label and both name and score labels from the current state; it runs at
     * start, at every turn change and before the end screen. mTarget's layout text is parsed as an
     * int, so it must hold a number. Example: the layout shows 50 and the stored target is 100, so
     * both the label and target become 100.
     */
    private void setInitialValues()
    {
        if (Integer.parseInt(mTarget.getText().toString()) != MainActivity.prefs.getInt("target",50))
        {
            mTarget.setText(String.valueOf(MainActivity.prefs.getInt("target",50)));
            target = MainActivity.prefs.getInt("target",50);
        }

        // The label is only rewritten when it differs from the player's name.
        if (!mPlayer1.getText().equals(player1.getName()))
            mPlayer1.setText(player1.getName());

        mPlayer1Score.setText(String.valueOf(player1.getScore()));

        if (!mPlayer2.getText().equals(player2.getName()))
            mPlayer2.setText(player2.getName());
        mPlayer2Score.setText(String.valueOf(player2.getScore()));

        // setPlayers and gameFinished call this method again, so this listener replaces the one
        // gameButtons sets. After the first turn change, the spin button opens WheelSpin without
        // trying the interstitial.
        spin.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                Intent intent = new Intent(getApplicationContext(),WheelSpin.class);
                startActivity(intent);
            }
        });

    }

    /**
     * Deals a new source word and spreads its first eight characters over the keys in one of four
     * fixed orders chosen at random. It then labels each key with its letter followed by its point
     * value. Each label starts with its letter, which the key listener reads with charAt(0).
     */
    private void populateKeyboard()
    {
        textPicked = methods.difficulty(difficulty);
        char keyboard[] = methods.getKeyboard(textPicked);

        // random.nextInt(4) yields 0 to 3, picking one of the orderings of keyboard indices 0 to
        // 7. The array from getKeyboard must therefore hold at least eight characters.
        switch (random.nextInt(4))
        {
            case 0:
                letter1  = String.valueOf(keyboard[0]);
                letter2  = String.valueOf(keyboard[1]);
                letter3  = String.valueOf(keyboard[3]);
                letter4  = String.valueOf(keyboard[4]);
                letter5  = String.valueOf(keyboard[5]);
                letter6  = String.valueOf(keyboard[6]);
                letter7  = String.valueOf(keyboard[7]);
                letter8 =  String.valueOf(keyboard[2]);
                break;

            case 1:
                letter1  = String.valueOf(keyboard[5]);
                letter2  = String.valueOf(keyboard[0]);
                letter3  = String.valueOf(keyboard[2]);
                letter4  = String.valueOf(keyboard[4]);
                letter5  = String.valueOf(keyboard[3]);
                letter6  = String.valueOf(keyboard[7]);
                letter7  = String.valueOf(keyboard[6]);
                letter8 = String.valueOf(keyboard[1]);
                break;

            case 2:
                letter1  = String.valueOf(keyboard[6]);
                letter2  = String.valueOf(keyboard[7]);
                letter3  = String.valueOf(keyboard[1]);
                letter4  = String.valueOf(keyboard[4]);
                letter5  = String.valueOf(keyboard[5]);
                letter6  = String.valueOf(keyboard[3]);
                letter7  = String.valueOf(keyboard[0]);
                letter8 = String.valueOf(keyboard[2]);
                break;

            case 3:
                letter1  = String.valueOf(keyboard[4]);
                letter2  = String.valueOf(keyboard[1]);
                letter3  = String.valueOf(keyboard[3]);
                letter4  = String.valueOf(keyboard[0]);
                letter5  = String.valueOf(keyboard[6]);
                letter6  = String.valueOf(keyboard[5]);
                letter7  = String.valueOf(keyboard[2]);
                letter8 = String.valueOf(keyboard[7]);
                break;

            case 4:
                letter1  = String.valueOf(keyboard[2]);
                letter2  = String.valueOf(keyboard[6]);
                letter3  = String.valueOf(keyboard[3]);
                letter4  = String.valueOf(keyboard[4]);
                letter5  = String.valueOf(keyboard[0]);
                letter6  = String.valueOf(keyboard[1]);
                keyButton7.setText(String.valueOf(keyboard[7]));
                keyButton8.setText(String.valueOf(keyboard[5]));
        }


        // FORMATTING KEYS
        String dLetter1 = "", dLetter2 = "",dLetter3 = "",dLetter4 ="",dLetter5 = "",dLetter6 = "",dLetter7 = "",dLetter8 = "";

        // System 0 labels every key with 1 point; system 1 asks methods.charScore for the letter's
        // value.
        switch (cPointSystem)
        {
            case 0:
                dLetter1 = letter1 + " 1";
                dLetter2 = letter2 + " 1";
                dLetter3= letter3 + " 1";
                dLetter4 = letter4 +" 1";
                dLetter5 = letter5 + " 1";
                dLetter6 = letter6 + " 1";
                dLetter7= letter7 + " 1";
                dLetter8 = letter8 +" 1";
                break;
            case 1:
                dLetter1 = letter1 + " " + methods.charScore(letter1.charAt(0));
                dLetter2 = letter2 + " " + methods.charScore(letter2.charAt(0));
                dLetter3= letter3 + " " + methods.charScore(letter3.charAt(0));
                dLetter4 = letter4 +" " + methods.charScore(letter4.charAt(0));
                dLetter5 = letter5 + " " + methods.charScore(letter5.charAt(0));
                dLetter6 = letter6 + " " + methods.charScore(letter6.charAt(0));
                dLetter7= letter7 + " " + methods.charScore(letter7.charAt(0));
                dLetter8 = letter8 +" " + methods.charScore(letter8.charAt(0));
        }

        // Upper-casing changes the labels, and typed characters come from these labels. Entries
        // are therefore upper case, which is why wordMarking ignores case and scoring lower-cases
        // the word.
        SpannableString k1 = new SpannableString(dLetter1.toUpperCase());
        SpannableString k2 = new SpannableString(dLetter2.toUpperCase());
        SpannableString k3 = new SpannableString(dLetter3.toUpperCase());
        SpannableString k4 = new SpannableString(dLetter4.toUpperCase());
        SpannableString k5 = new SpannableString(dLetter5.toUpperCase());
        SpannableString k6 = new SpannableString(dLetter6.toUpperCase());
        SpannableString k7 = new SpannableString(dLetter7.toUpperCase());
        SpannableString k8 = new SpannableString(dLetter8.toUpperCase());

        // Index 1 onward is the space and the score, so only that tail is raised and shrunk.
        // Example: 'c' under system 0 gives "C 1" of length 3; the spans cover indices 1 to 3 and
        // the C at index 0 keeps full size.
        k1.setSpan(new SuperscriptSpan(), 1,dLetter1.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        k2.setSpan(new SuperscriptSpan(), 1,dLetter2.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        k3.setSpan(new SuperscriptSpan(), 1,dLetter3.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        k4.setSpan(new SuperscriptSpan(), 1,dLetter4.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        k5.setSpan(new SuperscriptSpan(), 1,dLetter5.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        k6.setSpan(new SuperscriptSpan(), 1,dLetter6.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        k7.setSpan(new SuperscriptSpan(), 1,dLetter7.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        k8.setSpan(new SuperscriptSpan(), 1,dLetter8.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);

        k1.setSpan(new RelativeSizeSpan(0.5f), 1,  dLetter1.length(), 0);
        k2.setSpan(new RelativeSizeSpan(0.5f), 1,  dLetter2.length(), 0);
        k3.setSpan(new RelativeSizeSpan(0.5f), 1,  dLetter3.length(), 0);
        k4.setSpan(new RelativeSizeSpan(0.5f), 1,  dLetter4.length(), 0);
        k5.setSpan(new RelativeSizeSpan(0.5f), 1,  dLetter5.length(), 0);
        k6.setSpan(new RelativeSizeSpan(0.5f), 1,  dLetter6.length(), 0);
        k7.setSpan(new RelativeSizeSpan(0.5f), 1,  dLetter7.length(), 0);
        k8.setSpan(new RelativeSizeSpan(0.5f), 1,  dLetter8.length(), 0);

        keyButton1.setText(k1);
        keyButton2.setText(k2);
        keyButton3.setText(k3);
        keyButton4.setText(k4);
        keyButton5.setText(k5);
        keyButton6.setText(k6);
        keyButton7.setText(k7);
        keyButton8.setText(k8);
    }

    /**
     * Attaches the typing listener to all eight keys. Each listener reads its key's label at click
     * time, so a new deal changes what it types.
     */
    private void onTypeEvent()
    {
        onTypeEvent(keyButton1);
        onTypeEvent(keyButton2);
        onTypeEvent(keyButton3);
        onTypeEvent(keyButton4);
        onTypeEvent(keyButton5);
        onTypeEvent(keyButton6);
        onTypeEvent(keyButton7);
        onTypeEvent(keyButton8);
    }

    /**
     * Wires the submit, clear, shuffle, hint, coin and spin buttons. Submit passes the whole
     * current entry to wordMarking.
     */
    private void gameButtons()
    {
        mOkay.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                wordMarking(mTextView.getText().toString());
            }
        });
        // Tapping the entry itself erases it.
        mTextView.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                mTextView.setText("");
            }
        });

        // Shows a rewarded ad if one is loaded, otherwise an interstitial if one is loaded.
        // Reshuffles are then allowed only while shuffles is below 2 for this turn.
        shuffle.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                if (VideoAd.rewardedVideoAd.isLoaded())
                {
                    VideoAd.rewardedVideoAd.show();
                    if (shuffles < 2)
                    {
                        // A new deal also replaces textPicked, so the hint then follows the new
                        // letters.
                        populateKeyboard();
                        onTypeEvent();
                        shuffles++;
                    }
                }
                else if (VideoAd.interstitialAd.isLoaded())
                {
                    VideoAd.interstitialAd.show();
                    if (shuffles < 2)
                    {
                        populateKeyboard();
                        onTypeEvent();
                        shuffles++;
                    }
                }
                else if (shuffles < 2)
                {
                    populateKeyboard();
                    onTypeEvent();
                    shuffles++;
                }
            }
        });

        // The hint is given whether or not an interstitial was available. Each press appends the
        // first two characters of textPicked again.
        hint.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                if (VideoAd.interstitialAd.isLoaded())
                {
                    VideoAd.interstitialAd.show();
                    onHintPressed();
                }
                else
                    onHintPressed();
            }
        });

        // An available interstitial is shown before the coin screen opens.
        getCoins.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                if (VideoAd.interstitialAd.isLoaded())
                    VideoAd.interstitialAd.show();

                startActivity(new Intent(getApplicationContext(), PaymentSystem.class));
            }
        });

        spin.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                if (VideoAd.interstitialAd.isLoaded())
                    VideoAd.interstitialAd.show();

                Intent intent = new Intent(getApplicationContext(),WheelSpin.class);
                startActivity(intent);
            }
        });



    }

    /**
     * Ends a turn after a word has been accepted. Scoring and the turn change happen only when the
     * entry has more than two characters. A shorter match only resets shuffles and wrongAnswer,
     * and the same player stays on turn.
     */
    private void switchPlayers()
    {
        shuffles = wrongAnswer = 0;

        if(currentPlayer.equalsIgnoreCase(player1.getName()) && (mTextView.getText().toString().length() > 2))
        {
            Glide.with(getApplicationContext()).load(R.drawable.player2_selected).into(imageView);
            mPlayer1.setTextColor(getResources().getColor(R.color.new_dark_red));
            mPlayer2.setTextColor(getResources().getColor(R.color.white));

            // Under system 0 the gain is the word length, so "CAT" adds 3; under system 1 it is
            // scrabbleSystem of the lower-cased word. bestWord changes only on a strictly higher
            // value, so when values are equal the earlier word and its creator are kept.
            switch (cPointSystem)
            {
                case 0:
                    scoreTimer1("+ " + mTextView.getText().toString().length());
                    player1.setScore(player1.getScore() + mTextView.getText().toString().length());
                    if (mTextView.getText().toString().length() > bestWord.length())
                    {
                        bestWord = mTextView.getText().toString();
                        bestWordCreator = player1.getName();
                    }
                    break;

                case 1:
                    scoreTimer1("+ " + methods.scrabbleSystem(mTextView.getText().toString().toLowerCase()));
                    player1.setScore(player1.getScore() + methods.scrabbleSystem(mTextView.getText().toString().toLowerCase()));
                    if (methods.scrabbleSystem(mTextView.getText().toString().toLowerCase()) > methods.scrabbleSystem(bestWord.toLowerCase()))
                    {
                        bestWord = mTextView.getText().toString();
                        bestWordCreator = player1.getName();
                    }
                    break;

            }


            // The move is counted before onGameFinished, so the stored move totals include this
            // turn.
            player1.setMoves(player1.getMoves() + 1);

            // onGameFinished runs before setPlayers because setPlayers clears the entry and deals
            // new keys. This branch never opens the end screen, so player2 always gets a reply
            // turn even when player1 has already reached the target.
            onGameFinished(player1,player2);
            setPlayers(player2.getName());

        }
        else if (currentPlayer.equalsIgnoreCase(player2.getName()) && (mTextView.getText().toString().length() > 2))
        {
            Glide.with(getApplicationContext()).load(R.drawable.player1_selected).into(imageView);
            mPlayer1.setTextColor(getResources().getColor(R.color.white));
            mPlayer2.setTextColor(getResources().getColor(R.color.new_dark_red));

            played = 1;

            // Same scoring as player1's branch, but shown in player2's gain label.
            switch (cPointSystem)
            {
                case 0:
                    scoreTimer2("+ " + mTextView.getText().toString().length());
                    player2.setScore(player2.getScore() + mTextView.getText().toString().length());
                    if (mTextView.getText().toString().length() > bestWord.length())
                    {
                        bestWord = mTextView.getText().toString();
                        bestWordCreator = player2.getName();
                    }
                    break;

                case 1:
                    scoreTimer2("+ " + methods.scrabbleSystem(mTextView.getText().toString().toLowerCase()));
                    player2.setScore(player2.getScore() + methods.scrabbleSystem(mTextView.getText().toString().toLowerCase()));
                    if (methods.scrabbleSystem(mTextView.getText().toString().toLowerCase()) > methods.scrabbleSystem(bestWord.toLowerCase()))
                    {
                        bestWord = mTextView.getText().toString();
                        bestWordCreator = player2.getName();
                    }
                    break;

            }

            player2.setMoves(player2.getMoves() + 1);

            onGameFinished(player1,player2);

            // targetReached is 1 once either score has reached target. The game-end screen opens
            // after player2's turn, here or when that turn times out.
            if (targetReached == 0)
                setPlayers(player1.getName());
            else if (targetReached == 1)
                gameFinished();
        }
    }

    /**
     * Starts a fresh 60-second turn timer that ticks every second and keeps it in countDownTimer,
     * so setPlayers can cancel it before starting the next one.
     */
    public void countDownTimer()
    {
        countDownTimer = new CountDownTimer(60000,1000)
        {
            @Override
            public void onTick(long l)
            {
                // Whole seconds left, truncated: 14500 ms shows 14. The label turns red below 15
                // seconds only while player1 is on turn, and is white otherwise.
                long timeleft = l/1000;
                mTimer.setText(String.valueOf(timeleft));

                if (currentPlayer.equals(player1.getName()) && (timeleft)<15)
                {
                    mTimer.setTextColor(Color.RED);
                }
                else
                    mTimer.setTextColor(Color.WHITE);
            }

            // On timeout the entry is cleared and the turn passes with no score, but the move is
            // still counted. As in switchPlayers, the game ends after player2's turn once the
            // target is reached.
            @Override
            public void onFinish()
            {
                if (currentPlayer.equalsIgnoreCase(player1.getName()))
                {
                    mTextView.setText("");

                    Glide.with(getApplicationContext()).load(R.drawable.player2_selected).into(imageView);
                    mPlayer1.setTextColor(getResources().getColor(R.color.new_dark_red));
                    mPlayer2.setTextColor(getResources().getColor(R.color.white));
                    player1.setMoves(player1.getMoves() + 1);

                    onGameFinished(player1,player2);
                    setPlayers(player2.getName());

                    // These counters are reset after setPlayers here, the reverse of the order in
                    // switchPlayers. Nothing setPlayers runs reads them, so the order makes no
                    // difference.
                    shuffles = wrongAnswer = 0;

                }
                else if (currentPlayer.equalsIgnoreCase(player2.getName()))
                {
                    mTextView.setText("");

                    Glide.with(getApplicationContext()).load(R.drawable.player1_selected).into(imageView);
                    mPlayer2.setTextColor(getResources().getColor(R.color.new_dark_red));
                    mPlayer1.setTextColor(getResources().getColor(R.color.white));
                    player2.setMoves(player2.getMoves() + 1);

                    onGameFinished(player1,player2);
                    if (targetReached == 0)
                        setPlayers(player1.getName());
                    else if (targetReached == 1)
                        gameFinished();

                    shuffles = wrongAnswer = 0;
                }

            }
        }.start();
    }

    /**
     * Checks the entry against each enabled word list (flag equal to 1) in the order English, Epl,
     * Celebrities, Bible, ignoring case. The first match calls switchPlayers and returns. Each
     * non-matching entry visited sets wrongAnswer and turns the text red, and switchPlayers sets
     * wrongAnswer back to 0 when a later entry matches. If no list is enabled, nothing changes and
     * the turn goes on.
     */
    private void wordMarking(String text)
    {
        //CHECK FOR RIGHT WORD FROM ENGLISH RESOURCE
        //switch players if it's right
        //if not, do the same with the other enabled resources

        if (cEnglish == 1)
        {
            for (String checkWord: EnglishNames.res)
            {
                if (text.equalsIgnoreCase(checkWord))
                {
                    switchPlayers();
                    return;
                }
                else
                {
                    wrongAnswer = 1;
                    mTextView.setTextColor(Color.RED);
                }
            }
        }

        // Reached only when the English list is off or held no match.
        if (cEpl == 1)
        {
            for (String checkWord: Epl.res)
            {
                if (text.equalsIgnoreCase(checkWord))
                {
                    switchPlayers();
                    return;
                }
                else
                {
                    wrongAnswer = 1;
                    mTextView.setTextColor(Color.RED);
                }
            }
        }


        if (cCelebrities == 1)
        {
            for (String checkWord: Celebrities.res)
            {
                if (text.equalsIgnoreCase(checkWord))
                {
                    switchPlayers();
                    return;
                }
                else
                {
                    wrongAnswer = 1;
                    mTextView.setTextColor(Color.RED);
                }
            }
        }

        if (cBible == 1)
        {
            for (String checkWord : Bible.res)
            {
                if (text.equalsIgnoreCase(checkWord))
                {
                    switchPlayers();
                    return;
                }
                else
                {
                    wrongAnswer = 1;
                    mTextView.setTextColor(Color.RED);
                }
            }
           
        }



    }

    /**
     * Refreshes the labels, opens GameEnd and finishes this activity. The result slots were
     * already written by onGameFinished.
     */
    public void gameFinished()
    {
        setInitialValues();
        startActivity(new Intent(getApplicationContext(),GameEnd.class));
        finish();
    }

    /**
     * Once targetReached is 1, every later call shows an interstitial if loaded and rewrites the
     * stored result. Slot 1 holds the winner and slot 2 the loser.
     */
    public void onGameFinished(Player player1, Player player2)
    {
        // The check uses >=, so landing exactly on the target counts: with target 50, a score of
        // 50 sets targetReached.
        if (player1.getScore() >= target || player2.getScore() >= target)
        {
            targetReached = 1;
        }

        if (targetReached == 1)
        {
            if (VideoAd.interstitialAd.isLoaded())
                VideoAd.interstitialAd.show();

            Player winner,loser;

            if (player1.getScore() == player2.getScore())
            {
                // on a tie the creator of the best word is listed first
                if (player1.getName().equals(bestWordCreator))
                {
                    editor.putString("name1",player1.getName());
                    editor.putString("name2",player2.getName());

                    editor.putString("best_word",bestWord);
                    editor.putString("best_word_creator",bestWordCreator);

                    editor.putInt("moves1",player1.getMoves());
                    editor.putInt("moves2",player2.getMoves());

                    editor.putInt("score1",player1.getScore());
                    editor.putInt("score2",player2.getScore());
                    editor.apply();
                }
                else
                {
                    editor.putString("name1",player2.getName());
                    editor.putString("name2",player1.getName());

                    editor.putString("best_word",bestWord);
                    editor.putString("best_word_creator",bestWordCreator);

                    editor.putInt("moves1",player2.getMoves());
                    editor.putInt("moves2",player1.getMoves());

                    editor.putInt("score1",player2.getScore());
                    editor.putInt("score2",player1.getScore());
                    editor.apply();
                }
            } else
            {
                // The loser is whichever of the two players does not share the winner's name.
                winner = methods.getWinner(player1,player2);

                if (winner.getName().equals(player1.getName()))
                    loser = player2;
                else
                    loser = player1;

                editor.putString("name1",winner.getName());
                editor.putString("name2",loser.getName());

                editor.putString("best_word",bestWord);
                editor.putString("best_word_creator",bestWordCreator);

                editor.putInt("moves1",winner.getMoves());
                editor.putInt("moves2",loser.getMoves());

                editor.putInt("score1",winner.getScore());
                editor.putInt("score2",loser.getScore());
                editor.apply();
            }
        }
    }

    /**
     * Hands the turn to playerName: refreshes the labels, clears the entry, deals new keys and
     * restarts the timer. The old timer is cancelled first so only one turn timer can reach
     * onFinish. The new one starts after currentPlayer is set because its ticks read it.
     */
    private void setPlayers(String playerName)
    {
        setInitialValues();
        mTextView.setText("");

        populateKeyboard();
        countDownTimer.cancel();
        currentPlayer = playerName;
        countDownTimer();
    }

    /**
     * Makes a key type its letter into the entry. Tutorial step 4 shows once here and advances the
     * counter to 5.
     */
    public void onTypeEvent(final TextView keyButton)
    {
        keyButton.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                if (MainActivity.prefs.getInt("tut",0) == 4)
                {
                    popup.showPopup("Click the BlueBar", "To Erase","close");
                    editor.putInt("tut",5);
                    editor.apply();
                }

                // Typing restores white text. After a rejected entry, the first key press starts a
                // new word instead of adding to the rejected one.
                mTextView.setTextColor(Color.WHITE);
                if (wrongAnswer == 1)
                {
                    mTextView.setText("");
                    wrongAnswer = 0;
                }
                // charAt(0) is the upper-case letter, since the label puts the score after it.
                methods.setTextInput(keyButton.getText().charAt(0),mTextView);
            }
        });

    }

    /**
     * Appends the first two characters of textPicked, the source word of the current deal.
     */
    private void onHintPressed()
    {
        methods.setTextInput(textPicked.charAt(0),mTextView);
        methods.setTextInput(textPicked.charAt(1),mTextView);

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event)
    {
        // Only a back press with repeat count 1, the first auto-repeat of a held key, opens the
        // quit dialog here. Every other key event goes to the default handling.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && event.getRepeatCount() == 1)
        {
            onBackPressed();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onDestroy()
    {
        // Cancelling the turn timer stops its callbacks from touching this activity's views after
        // it is destroyed.
        countDownTimer.cancel();
        super.onDestroy();
        super.finish();
    }

    @Override
    public void onBackPressed()
    {

        // Asks before quitting. Yes moves the task to the back and ends the whole process; No just
        // closes the dialog.
        AlertDialog.Builder alertDialog = new AlertDialog.Builder(this);
        alertDialog.setMessage("Do you want to quit?");
        alertDialog.setCancelable(true);

        alertDialog.setPositiveButton("Yes", new DialogInterface.OnClickListener()
        {
            @Override
            public void onClick(DialogInterface dialog,int which)
            {
                moveTaskToBack(true);
                android.os.Process.killProcess(android.os.Process.myPid());
                System.exit(0);
            }
        });

        alertDialog.setNegativeButton("No",new DialogInterface.OnClickListener()
        {

            @Override
            public void onClick(DialogInterface dialog,int which)
            {
                dialog.cancel();
            }
        });

        AlertDialog alert11 = alertDialog.create();

        alert11.show();
    }

    /**
     * Runs for touches no child view consumed. It reloads whichever rewarded or interstitial ad is
     * not loaded, shows the banner if its tag is Boolean true and otherwise requests a banner
     * load. Returning true marks the event as handled.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!VideoAd.rewardedVideoAd.isLoaded())
            videoAd.loadVideoAd();

        if (!VideoAd.interstitialAd.isLoaded())
            videoAd.loadInterstitialAd();

        if (adView.getTag() != null && (adView.getTag() instanceof Boolean) && ((Boolean) adView.getTag()))
                adView.setVisibility(View.VISIBLE);
        else
            videoAd.loadBannerAd(adView);

        return true;    }

    /**
     * Shows value, such as "+ 5", in player1's gain label for about ten seconds, then clears it. A
     * tick sets the text only when fewer than 10 whole seconds remain: 9500 ms gives 9 and shows
     * it, while a tick reporting a full 10000 ms does not.
     */
    private void scoreTimer1(final String value)
    {
        new CountDownTimer(10000,1000)
        {
            @Override
            public void onTick(long millisUntilFinished) {
                if ((millisUntilFinished / 1000) < 10)
                {
                    score1.setText(value);
                }
            }

            @Override
            public void onFinish() {
                score1.setText("");
            }
        }.start();

    }

    /**
     * Same as scoreTimer1, but for player2's gain label.
     */
    private void scoreTimer2(final String value)
    {
        new CountDownTimer(10000,1000)
        {
            @Override
            public void onTick(long millisUntilFinished) {
                if ((millisUntilFinished / 1000) < 10)
                    score2.setText(value);
            }

            @Override
            public void onFinish() {
                score2.setText("");
            }
        }.start();
    }

}
