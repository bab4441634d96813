/*
 * Shows the end-of-game summary from values a game screen left in MainActivity.prefs: both
 * players' names, moves and scores, plus the best word, its points and its creator. onCreate binds
 * views and reads those values in initializeVariables, then onGameEnd fills the labels and awards
 * coins, then endButtons wires navigation, and finally a ready interstitial is shown. The balance
 * is kept in the coins field and written back to the "coins" preference after every change, so the
 * field, the label and the stored value move together. The stored mode (single_multi) picks the
 * reward rules and the replay target, and point_system picks how best-word points and bonuses are
 * computed.
 */
package com.zalteza.jina.jina.util_activities;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import com.google.android.gms.ads.AdView;
import com.zalteza.jina.jina.MainActivity;
import com.zalteza.jina.jina.R;
import com.zalteza.jina.jina.game.Multi;
import com.zalteza.jina.jina.game.Play;
import com.zalteza.jina.jina.service.PaymentSystem;
import com.zalteza.jina.jina.service.WheelSpin;
import com.zalteza.jina.jina.utils.AppRater;
import com.zalteza.jina.jina.utils.Methods;
import com.zalteza.jina.jina.utils.Popup;
import com.zalteza.jina.jina.utils.VideoAd;

public class GameEnd extends AppCompatActivity {

    TextView displayCoins, endWinner, name1, name2, score1, score2,
            move1, move2, bestPoints, bestWordCreator, bestWord;

    Button getCoins, replay, done, spin;

    /**
     * pointSystem 0 scores the best word by its length and 1 by methods.scrabbleSystem;
     * singleMulti 0 replays in Play and 1 in Multi; coins mirrors the stored balance.
     */
    int pointSystem, coins, singleMulti;
    /**
     * show limits the interstitial shown from onTouchEvent to the first touch.
     */
    int show = 0, redeem = 0;
    /**
     * word is the lowercased best word; winner and wordCreator are compared with the "player1"
     * preference in onGameEnd.
     */
    String word, winner, wordCreator;

    Methods methods;
    Popup popup;
    AdView adView;
    VideoAd videoAd;
    AppRater appRater;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //full screen
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        this.requestWindowFeature(Window.FEATURE_PROGRESS);
        this.getWindow().setFlags(
                WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_game_end);
        

        // initializeVariables must run before onGameEnd, which reads word, winner, pointSystem,
        // singleMulti, coins and popup, and uses the bound views.
        initializeVariables();
        onGameEnd();

        //activate buttons
        endButtons();

        // The interstitial is a static shared through VideoAd, so one loaded on an earlier screen
        // can be shown as soon as this screen opens.
        if (VideoAd.interstitialAd.isLoaded()) {
            VideoAd.interstitialAd.show();
        }
    }

    public void initializeVariables(){
        // Defaults to 0 when no balance has been stored yet.
        coins = MainActivity.prefs.getInt("coins", 0);
        getCoins = findViewById(R.id.main_coins);
        endWinner = findViewById(R.id.end_winner);
        name1 = findViewById(R.id.end_player1);
        name2 = findViewById(R.id.end_player2);
        spin = findViewById(R.id.main_spin_wheel);
        move1 = findViewById(R.id.end_player1_moves);
        move2 = findViewById(R.id.end_player2_moves);
        appRater = new AppRater(this);
        score1 = findViewById(R.id.end_player1_score);
        score2 = findViewById(R.id.end_player2_scores);
        bestPoints = findViewById(R.id.best_points);
        bestWord = findViewById(R.id.best_word);
        bestWordCreator = findViewById(R.id.best_word_creator);
        replay = findViewById(R.id.end_replay);
        done = findViewById(R.id.end_done);
        displayCoins = findViewById(R.id.main_points);
        displayCoins.setText(String.valueOf(coins));
        adView = findViewById(R.id.adView);
        videoAd = new VideoAd(this,adView);
        methods = new Methods();
        popup = new Popup(this);

        // The winner is read from the same "name1" key that onGameEnd shows as the winner and as
        // the first player's name.
        winner = MainActivity.prefs.getString("name1", "");
        wordCreator = MainActivity.prefs.getString("best_word_creator", "");
        // Lowercased before scoring; the best-word label in onGameEnd still shows the stored text
        // unchanged.
        word = MainActivity.prefs.getString("best_word", "").toLowerCase();
        // With nothing stored, scoring defaults to 1 (scrabbleSystem) and the mode to 0 (single
        // player).
        pointSystem = MainActivity.prefs.getInt("point_system", 1);
        singleMulti = MainActivity.prefs.getInt("single_multi", 0);
    }

    private void endButtons() {

       // Each navigation button starts its target and then finishes this activity, so Back from
       // the next screen does not return to this summary.
       spin.setOnClickListener(new View.OnClickListener() {
           @Override
           public void onClick(View v) {
               Intent intent = new Intent(getApplicationContext(), WheelSpin.class);
               startActivity(intent);
               GameEnd.this.finish();
           }
       });

        replay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reads the stored balance again rather than trusting the field, so any change
                // saved since onCreate is counted.
                coins = MainActivity.prefs.getInt("coins", 0);
                // A replay costs 2 coins: a balance of 3 becomes 1 and the game restarts, while a
                // balance of 1 would give -1, so nothing is deducted and the coin offer is shown
                // instead.
                int newCoins = coins - 2;
                if (newCoins >= 0) {
                    coins = newCoins;
                    SharedPreferences.Editor editor = MainActivity.prefs.edit();
                    editor.putInt("coins", coins);
                    editor.apply();
                    displayCoins.setText(String.valueOf(coins));

                    switch (singleMulti) {
                        case 0:
                            Intent intent = new Intent(getApplicationContext(),Play.class);
                            startActivity(intent);
                            GameEnd.this.finish();
                            break;
                        case 1:
                            Intent intent1 = new Intent(getApplicationContext(), Multi.class);
                            startActivity(intent1);
                            GameEnd.this.finish();
                            break;
                    }
                }
                else {
                    // Short of coins, the player is offered a rewarded video when one is loaded,
                    // otherwise the daily bonus; the two popups differ only in their text and
                    // third argument.
                    if (VideoAd.rewardedVideoAd.isLoaded()) {
                        popup.showPopup("Get 10 Jina Coins", "by Watching this short video", "watch");
                    } else {
                        popup.showPopup("Get 10 Jina Coins", "Redeem Daily Bonus", "continue");
                    }
                }
            }
        });

        done.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getApplicationContext(), MainActivity.class);
                startActivity(intent);
                GameEnd.this.finish();
            }
        });

        getCoins.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent1 = new Intent(getApplicationContext(), PaymentSystem.class);
                startActivity(intent1);
                GameEnd.this.finish();
            }
        });
    }

    private void onGameEnd() {

        // The winner label and the first player's name come from the same "name1" value.
        endWinner.setText(MainActivity.prefs.getString("name1",""));
        name1.setText(MainActivity.prefs.getString("name1", ""));
        move1.setText(String.valueOf(MainActivity.prefs.getInt("moves1", 0)));
        score1.setText(String.valueOf(MainActivity.prefs.getInt("score1", 0)));
        name2.setText(MainActivity.prefs.getString("name2", ""));
        move2.setText(String.valueOf(MainActivity.prefs.getInt("moves2", 0)));
        score2.setText(String.valueOf(MainActivity.prefs.getInt("score2", 0)));
        bestWord.setText(MainActivity.prefs.getString("best_word", ""));
        // getBestPoints depends on pointSystem and word, both set in initializeVariables.
        bestPoints.setText(getBestPoints());
        String creatorText = "Created by " + MainActivity.prefs.getString("best_word_creator", "");
        bestWordCreator.setText(creatorText);

        // Single player pays by whether player1 made the best word and whether player1 won: both
        // gives +5, best word only +2, win only +4, neither nothing. Example: a balance of 10 with
        // player1 winning and making the best word becomes 15, is saved and shown, and the
        // win-and-best-word popup appears.
        switch (singleMulti) {
            case 0:
                // Both checks compare against the "player1" preference, while winner itself comes
                // from "name1".
                if (wordCreator.equals(MainActivity.prefs.getString("player1", ""))) {
                    //check for winner
                    if (winner.equals(MainActivity.prefs.getString("player1", ""))) {
                        coins = coins + 5;
                        SharedPreferences.Editor editor = MainActivity.prefs.edit();
                        editor.putInt("coins", coins);
                        editor.apply();
                        displayCoins.setText(String.valueOf(coins));
                        popup.showPopup("Win and Best Word Bonus!","+5 Jina Coins","close");
                    }
                    else {
                        coins = coins + 2;
                        SharedPreferences.Editor editor = MainActivity.prefs.edit();
                        editor.putInt("coins", coins);
                        editor.apply();
                        displayCoins.setText(String.valueOf(coins));
                        popup.showPopup("Best word Bonus!","+2 Jina Coins","close");
                    }

                }
                else if (winner.equals(MainActivity.prefs.getString("player1", ""))) {
                    coins = coins + 4;
                    SharedPreferences.Editor editor = MainActivity.prefs.edit();
                    editor.putInt("coins", coins);
                    editor.apply();
                    displayCoins.setText(String.valueOf(coins));
                    popup.showPopup("Win Bonus!","+4 Jina Coins","close");
                }
                break;

            case 1:
                // the bonus is computed (and awarded) once
                String bonusText = getBestWordBonus();
                // An empty text means the best word earned no bonus, so no popup is shown.
                if (!bonusText.equals("")) {
                    popup.showPopup("Best Word Bonus",bonusText,"close");
                }
                break;

            default: break;
        }
    }
    
    /**
     * Every touch tops up the ads: it loads the rewarded and interstitial ads if they are not
     * ready, and shows the banner or loads it. While a rewarded ad is loaded, each touch offers
     * the video popup. The interstitial is tried on the first touch only, and the event is always
     * consumed by returning true.
     */
    public boolean onTouchEvent(MotionEvent event) {

        //Load Video Ad
        if (!VideoAd.rewardedVideoAd.isLoaded()) {
            videoAd.loadVideoAd();
        }

        if (!VideoAd.interstitialAd.isLoaded()) {
            videoAd.loadInterstitialAd();
        }

        // Only a Boolean true tag counts as a ready banner; a missing tag or any other value
        // starts a banner load.
        if (adView.getTag() != null && adView.getTag() instanceof Boolean && (Boolean) adView.getTag()) {
            adView.setVisibility(View.VISIBLE);
        }
        else {
            videoAd.loadBannerAd(adView);
        }

        //check for video ad
        if (VideoAd.rewardedVideoAd.isLoaded()) {
            popup.showPopup("Get 10 more Jina Coins", "by Watching this short video", "watch");
        }

        if (show == 0) {
            if (VideoAd.interstitialAd.isLoaded()) {
                VideoAd.interstitialAd.show();
            }
            // show is set even when no interstitial was ready, so later touches never try again.
            show = 1;
        }

        return true;
    }

    /**
     * Builds the points label for the best word: with pointSystem 0, "house" gives "+ 5" from its
     * length; with 1 it gives "+ " and the scrabbleSystem score. Any other pointSystem value
     * yields an empty label.
     */
    private String getBestPoints() {

        String points = "";

        switch (pointSystem) {
            case 0:
                points = "+ " + word.length();
                break;
            case 1:
                points = "+ " + methods.scrabbleSystem(word);
                break;
        }
        return points;
    }

    /**
     * Pays by the word's scrabbleSystem score: 7 to 9 gives +1, 10 to 12 +2, 13 to 14 +3, and 15
     * or more +4. Example: a score of 11 adds 2 coins and returns "+2 Jina Coins". A score below 7
     * changes nothing and returns an empty string.
     */
    private String scrabbleBonus() {

        String bonusText = "";

        // scrabbleSystem is called again for every bound checked, so the word is rescored several
        // times per call.
        if (methods.scrabbleSystem(word) >= 7 && methods.scrabbleSystem(word) < 10) {
            coins = coins + 1;
            bonusText = "+1 Jina Coins";
            displayCoins.setText(String.valueOf(coins));
            SharedPreferences.Editor editor = MainActivity.prefs.edit();
            editor.putInt("coins", coins);
            editor.apply();
        }
        else if (methods.scrabbleSystem(word) >= 10 && methods.scrabbleSystem(word) < 13) {
            coins = coins + 2;
            bonusText = "+2 Jina Coins";
            displayCoins.setText(String.valueOf(coins));
            SharedPreferences.Editor editor = MainActivity.prefs.edit();
            editor.putInt("coins", coins);
            editor.apply();
        }
        else if (methods.scrabbleSystem(word) >= 13 && methods.scrabbleSystem(word) < 15) {
            coins = coins + 3;
            bonusText = "+3 Jina Coins";
            displayCoins.setText(String.valueOf(coins));
            SharedPreferences.Editor editor = MainActivity.prefs.edit();
            editor.putInt("coins", coins);
            editor.apply();
        }
        else if (methods.scrabbleSystem(word) >= 15 ) {
            coins = coins + 4;
            bonusText = "+4 Jina Coins";
            displayCoins.setText(String.valueOf(coins));
            SharedPreferences.Editor editor = MainActivity.prefs.edit();
            editor.putInt("coins", coins);
            editor.apply();
        }
        return bonusText;
    }

    /**
     * Pays only for words of length 6, 7 or 8, giving +1, +2 or +3; for example, "planet" has 6
     * letters and adds 1 coin. Every other length returns an empty string and leaves coins
     * unchanged.
     */
    private String normalBonus() {
        String bonusText = "";

        if (word.length() == 6) {
            coins = coins + 1;
            bonusText = "+1 Jina Coins";
            displayCoins.setText(String.valueOf(coins));
            SharedPreferences.Editor editor = MainActivity.prefs.edit();
            editor.putInt("coins", coins);
            editor.apply();
        }
        else if (word.length() == 7) {
            coins = coins + 2;
            bonusText = "+2 Jina Coins";
            displayCoins.setText(String.valueOf(coins));
            SharedPreferences.Editor editor = MainActivity.prefs.edit();
            editor.putInt("coins", coins);
            editor.apply();
        }
        else if (word.length() == 8) {
            coins = coins + 3;
            bonusText = "+3 Jina Coins";
            displayCoins.setText(String.valueOf(coins));
            SharedPreferences.Editor editor = MainActivity.prefs.edit();
            editor.putInt("coins", coins);
            editor.apply();
        }
        return bonusText;
    }

    /**
     * Each helper both credits coins and returns the popup text, so calling this more than once
     * would pay the bonus again. A pointSystem other than 0 or 1 pays nothing and returns an empty
     * string.
     */
    private String getBestWordBonus() {
        //set the popup message
        String bonusText = "";

        switch (pointSystem) {

            case 0: //normal
                bonusText = normalBonus();
                break;

            case 1: bonusText = scrabbleBonus(); //scrabble
                break;
        }
        return bonusText;
    }

    //Exit Application Event
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        // The quit dialog opens here only when the back key's repeat count is exactly 1, that is,
        // when the key is held until it repeats once; other presses fall through to the default
        // handling.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 1) {
            onBackPressed();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override //Exit Dialog Box
    public void onBackPressed() {
        // Yes sends the task to the background and then ends the whole process rather than only
        // this screen; No just dismisses the dialog.
        AlertDialog.Builder alert = new AlertDialog.Builder(this);
        alert.setMessage("Do you want to quit?");
        alert.setCancelable(true);

        alert.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                moveTaskToBack(true);
                android.os.Process.killProcess(android.os.Process.myPid());
                System.exit(0);
            }
        });

        alert.setNegativeButton("No", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.cancel();
            }
        });

        alert.create().show();
    }

}
