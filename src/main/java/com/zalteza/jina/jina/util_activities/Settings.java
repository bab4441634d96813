/*
 * Runs the pre-game setup screen: word categories, two player names, point system, difficulty and
 * target. Each choice is stored in MainActivity.prefs as soon as it changes. onCreate binds views
 * and reads saved values (initVariables), attaches the listeners (gameButtons), pushes saved state
 * into the widgets (setConstants), then builds the name and advanced-settings dialogs. Proceeding
 * needs at least one checked category and at least 2 coins. It deducts 2 coins and starts the
 * single- or multi-player game according to the stored single_multi value. Touches on the activity
 * background request ads and advance a tutorial counter stored under tut.
 */
package com.zalteza.jina.jina.util_activities;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.google.android.gms.ads.AdView;
import com.zalteza.jina.jina.MainActivity;
import com.zalteza.jina.jina.R;
import com.zalteza.jina.jina.game.Multi;
import com.zalteza.jina.jina.game.Play;
import com.zalteza.jina.jina.service.PaymentSystem;
import com.zalteza.jina.jina.service.WheelSpin;
import com.zalteza.jina.jina.utils.ConstantsSingle;
import com.zalteza.jina.jina.utils.Popup;
import com.zalteza.jina.jina.utils.VideoAd;

public class Settings extends AppCompatActivity {

    //GUI VARIABLES
    CheckBox english, sports, celebrities, bible; //Word types
    Button proceed, back; //Proceed and back buttons
    Button b1, b2; //name the players
    TextView settings; //Preview of game settings

    //VARIABLES
    TextView p1, p2; //Displays the selected names
    /**
     * player2 starts as Computer for single-player; setConstants replaces either name with a saved
     * non-empty value.
     */
    String player1 = "player1", player2 = "Computer"; //Default name
    /**
     * Read from the coins preference; the proceed handler charges 2 per game started.
     */
    int coins; //Number of coins

    //VARIABLES
    Popup popup; //Display a custom AlertDialog

    //VARIABLES
    Button advancenSettings; //Opens the dialog
    /**
     * Preference keys for the three advanced settings; the same strings are used to read them in
     * initVariables and setConstants and to write them from the settings dialog.
     */
    String pSystem = "point_system";
    String cDiffulty = "difficulty"; //Preference key
    String targt = "target"; //Preference key
    /**
     * point_system is 0 for Normal or 1 for Scrabble, difficulty is 1 to 3 for Easy, Normal and
     * Hard, and target is the score goal; returnPointSystem and returnDifficulty turn the first
     * two into labels for the summary line.
     */
    int point_system, difficulty, target; //The variables whose values are used in the game

    /**
     * Set by the proceed handler to 1 when no category is checked and 0 otherwise; only 0 allows
     * the coin deduction and game launch.
     */
    int ch; //When it is zero, coins can be deducted anyway
    /**
     * Each flag is 1 when its category box is checked and 0 otherwise, mirrored to the preference
     * keys english, epl, celebrities and bible.
     */
    int cEnglish, cEpl, cCelebrities, cBible; //Selected words
    /**
     * Coins left after the 2-coin entry cost; a negative value means the player cannot afford a
     * game.
     */
    int remainingCoins = 0;

    /**
     * Editor for MainActivity.prefs, created in initVariables and used by the dialogs,
     * setConstants and onTouchEvent; the listeners in gameButtons write through their own local
     * editor instead.
     */
    SharedPreferences.Editor editor;

//ADVANCE SETTINGS VARIABLES
    Dialog plDialog, stDialog; //Dialog elements
    EditText plInput, targetEdit; //Input dialog
    TextView title; //The prompt and title of the input dailog
    Button plDone, plClose, stDone; //Done and cancel button

    RadioGroup pointSystem, radioGroup; //Point System and difficulty level

    TextView displayCoins; //Display the remaining coins
    /**
     * 0 for single-player, which launches Play and shows Computer as the second name; 1 for
     * multi-player, which launches Multi and allows naming player two. Read from single_multi with
     * 1 as default.
     */
    int singleMulti;
    Button spin; //Spin the wheel button
    Button getCoins; //Get more coins button

    /**
     * Becomes 1 after the first background touch, so onTouchEvent tries to show the interstitial
     * only once per activity instance.
     */
    int show = 0; //Show a interstitial ad

    //AD  VARIABLES
    AdView adView;
    VideoAd videoAd;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Window features must be requested before setContentView, so these calls stay ahead of
        // it.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        requestWindowFeature(Window.FEATURE_PROGRESS);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_settings);

    //INITIALIZE VIEWS
        initVariables();
        // Order matters: initVariables binds views and reads saved values, gameButtons attaches
        // listeners to those views, and setConstants runs after them so its setChecked calls fire
        // the checkbox listeners, which store the flags again and recolor the labels.
        gameButtons();
        setConstants();

    //BUILD THE DIALOGS
        playerDialog();

        //Show Interstitial Ad
        if(VideoAd.interstitialAd.isLoaded()) {
            // The interstitial is static state held by VideoAd; it is shown only if it has already
            // loaded, and nothing waits for it here.
            VideoAd.interstitialAd.show();
        }
    }

  //DIALOG
    private void playerDialog() {

    //NAME DIALOG
        plDialog = new Dialog(this);
        // Both dialogs are built once here and reused; showPlayerDialog and showSettingsDialog
        // attach listeners and show them. The name dialog's title view is set by the b1 and b2
        // handlers, so this must run before any name button can be clicked.
        plDialog.setContentView(R.layout.dialog_settings_players);

        //Initiate dialog elements
        plInput = plDialog.findViewById(R.id.pl_input_player);
        plDone = plDialog.findViewById(R.id.pl_done);
        plClose = plDialog.findViewById(R.id.pl_close);
        title = plDialog.findViewById(R.id.pl_tittle);

    //ADVANCE SETTINGS DIALOG
        stDialog = new Dialog(this);
        stDialog.setContentView(R.layout.dialog_settings);

        //Initiate the dialog widgets
        pointSystem = stDialog.findViewById(R.id.point_system); //Radio Group
        radioGroup = stDialog.findViewById(R.id.f_single_radio_group);
        stDone = stDialog.findViewById(R.id.st_done);
        targetEdit = stDialog.findViewById(R.id.st_target);

    }

    //DIAOG HANDLER
    private void showSettingsDialog() {

        //ADVANCE SETTINGS DIALOG
        pointSystem.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Each choice is stored at once and the summary is rebuilt, e.g. point_system 1,
                // target 50 and difficulty 2 give Scrabble - 50 - Normal. The listeners are
                // attached again each time the dialog opens, and the newer one replaces the older.
                switch (checkedId) {
                    case R.id.basic_system:
                        //Picked "Basic System"
                        point_system = 0;
                        editor.putInt(pSystem, point_system);
                        editor.apply();

                        String s = returnPointSystem()+ " - " +target+ " - " +returnDifficulty();
                        settings.setText(s);

                        break;

                    case R.id.scrabble_system:
                        //Picked "Scrabble System"
                        point_system = 1;
                        editor.putInt(pSystem, point_system);
                        editor.apply();

                        String ss = returnPointSystem()+ " - " +target+ " - " +returnDifficulty();
                        settings.setText(ss);

                        break;
                }
            }
        });

        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Radio ids map to difficulty 1, 2 and 3; any other checked id leaves difficulty
                // and its stored value unchanged.
                switch (checkedId) {
                    case R.id.radio_1:
                        //Easy mode
                        difficulty = 1;
                        editor.putInt(cDiffulty, difficulty);
                        editor.apply();

                        String s = returnPointSystem()+ " - " +target+ " - " +returnDifficulty();
                        settings.setText(s);

                        break;

                    case R.id.radio_2:
                        //Normal mode
                        difficulty = 2;
                        editor.putInt(cDiffulty, difficulty);
                        editor.apply();

                        String ss = returnPointSystem()+ " - " +target+ " - " +returnDifficulty();
                        settings.setText(ss);

                        break;

                    case R.id.radio_3:
                        //Hard mode
                        difficulty = 3;
                        editor.putInt(cDiffulty, difficulty);
                        editor.apply();

                        String sss = returnPointSystem()+ " - " +target+ " - " +returnDifficulty();
                        settings.setText(sss);

                        break;
                }
            }
        });

            stDone.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        // Text that is not a whole number, including empty input, throws here, so
                        // target keeps its previous value and nothing is stored; entering 75
                        // stores 75 under the target key.
                        target = Integer.parseInt(targetEdit.getText().toString());
                        //Save the value
                        editor.putInt(targt, target);
                        editor.apply();
                    }catch (NumberFormatException e) {
                        stDialog.dismiss(); //Dismiss if value entered wasn't a number
                    }

                    // The summary is rebuilt whether or not parsing succeeded, so it shows the
                    // target currently in effect.
                    String sss = returnPointSystem()+ " - " +target+ " - " +returnDifficulty();
                    settings.setText(sss);

                    //Dismiss the dialog
                    stDialog.dismiss();
                }
            });

        // Listeners are attached before the dialog is shown, so only changes made after it opens
        // are stored.
        stDialog.show();
    }

    /**
     * input selects which player is being named and is also the preference key the name is saved
     * under.
     */
    private void showPlayerDialog(final String input) {

        plDone.setOnClickListener(new View.OnClickListener() { //Set Listener
            @Override
            public void onClick(View v) {
                // Empty input does nothing and leaves the dialog open.
                if(!plInput.getText().toString().equals("")) { //Check for empty input
                    switch (input) {
                        case "player1":
                            // The comparison is case-sensitive, so Ann and ann count as different
                            // names. A clash with the other player's name keeps the dialog open
                            // and changes its title to Name taken!
                            if(!player2.equals(plInput.getText().toString())) { //Check for same name
                                player1 = plInput.getText().toString();
                                p1.setText(player1); //Set the name
                                editor.putString("player1", player1); //Save it
                                editor.apply();
                                plDialog.dismiss(); //Dismiss dialog
                            }else if(player2.equals(plInput.getText().toString())) {
                                title.setText("Name taken!");
                            }
                            break;

                        case "player2":
                            if(!player1.equals(plInput.getText().toString())) { //Check for same name
                                player2 = plInput.getText().toString();
                                p2.setText(player2);
                                editor.putString("player2", player2);
                                editor.apply();
                                plDialog.dismiss();
                            }else if(player1.equals(plInput.getText().toString())) {
                                title.setText("Name taken!");
                            }
                            break;
                    }
                }
            }
        });
        // Closing stores nothing; player1 and player2 keep their previous values.
        plClose.setOnClickListener(new View.OnClickListener() { //Close dialog
            @Override
            public void onClick(View v) {
                plDialog.dismiss();
            }
        });

        // The same dialog object serves both players; which one gets named depends only on the
        // input passed in.
        plDialog.show(); //Show dialog
    }

  // INITIALIZE VARIABLES
    private void initVariables() {

    //VIEWS
        coins = MainActivity.prefs.getInt("coins", 0); //Get the number of coins

        getCoins = findViewById(R.id.main_coins);

        p1 = findViewById(R.id.p1);
        p2 = findViewById(R.id.p2);

        b1 = findViewById(R.id.b1);
        b2 = findViewById(R.id.b2);

        spin = findViewById(R.id.main_spin_wheel);

        english = findViewById(R.id.english);
        sports = findViewById(R.id.sports);
        celebrities = findViewById(R.id.celebrities);
        bible = findViewById(R.id.biblical);

        proceed = findViewById(R.id.done);
        back = findViewById(R.id.back);
        settings = findViewById(R.id.selected_settings);

        advancenSettings = findViewById(R.id.advance_settings); //Advance settings dialog
        displayCoins = findViewById(R.id.main_points);
        // This count is read once; the proceed handler rereads coins from preferences before
        // charging.
        displayCoins.setText(String.valueOf(coins));

        //Initialize Video Ad
        adView = findViewById(R.id.adView);
        // VideoAd wraps this activity and the banner view; onTouchEvent uses it to request any ad
        // that is not loaded.
        videoAd = new VideoAd(Settings.this, adView);

    //CONSTANTS
        cEnglish = MainActivity.prefs.getInt("english", 0); //box is checked
        cEpl = MainActivity.prefs.getInt("epl", 0);
        cCelebrities = MainActivity.prefs.getInt("celebrities", 0);
        cBible = MainActivity.prefs.getInt("bible", 0);

        // Defaults when nothing is saved: Scrabble scoring, Normal difficulty and a target of 50.
        point_system = MainActivity.prefs.getInt(pSystem, 1); //Load point_system
        difficulty = MainActivity.prefs.getInt(cDiffulty, 2); //Load difficulty level
        target = MainActivity.prefs.getInt(targt, 50);

        // Defaults to 1, the multi-player path.
        singleMulti = MainActivity.prefs.getInt("single_multi", 1);

    //CLASSES
        popup = new Popup(Settings.this);

    //EDITOR
        editor = MainActivity.prefs.edit();

    //TUTORIAL
        if(MainActivity.prefs.getInt("tut", 0)==1) {
            // Tutorial stage 1 shows the first hint and moves the stage to 2; onTouchEvent handles
            // stage 2. The editor it writes with is created just above, so these steps keep that
            // order.
            popup.showPopup("Click add", "to add a player", "close");
            editor.putInt("tut", 2);
            editor.apply();
        }
    }

    /**
     * Attaches the click and check listeners on the main screen. The local editor shadows the
     * field, so every write from these listeners goes through it.
     */
    private void gameButtons() {
        //EDITOR
        final SharedPreferences.Editor editor = MainActivity.prefs.edit();

    //SPIN THE WHEEL
        spin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Opening the wheel leaves this screen; finish removes it from the back stack.
                Intent i = new Intent(getApplicationContext(), WheelSpin.class);
                startActivity(i);
                finish();
            }
        });

    //GET MORE COINS
        getCoins.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A view keeps only its last click listener, so this one is replaced by the
                // getCoins listener set further down.
                Intent i = new Intent(getApplicationContext(),PaymentSystem.class);
                startActivity(i);
            }
        });

    //ENGLISH
        english.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if(isChecked) {
                    // Any checked box turns all four labels navy blue; only the proceed handler
                    // turns them red, so unchecking the last box here leaves the current color.
                    cEnglish = 1;
                    editor.putInt("english", 1); //English checked
                    editor.apply();
                }else {
                    cEnglish = 0;
                    editor.putInt("english", 0); //English not checked
                    editor.apply();
                }
                if(cEnglish == 1 || cEpl == 1 || cCelebrities == 1 || cBible == 1) { //Change color when any box is checked
                    english.setTextColor(Color.parseColor(ConstantsSingle.navyBlue));
                    sports.setTextColor(Color.parseColor(ConstantsSingle.navyBlue));
                    celebrities.setTextColor(Color.parseColor(ConstantsSingle.navyBlue));
                    bible.setTextColor(Color.parseColor(ConstantsSingle.navyBlue));
                }
            }
        });

    //SPORTS
        sports.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if(isChecked) {
                    cEpl = 1;
                    editor.putInt("epl", 1);
                    // commit writes synchronously and its result is ignored, while the English box
                    // uses apply; both persist the same 0 or 1 value.
                    editor.commit();
                }else {
                    cEpl = 0;
                    editor.putInt("epl", 0);
                    editor.commit();
                }
                if(cEnglish == 1 || cEpl == 1 || cCelebrities == 1 || cBible == 1) { //Change color when any box is checked
                    english.setTextColor(Color.parseColor(ConstantsSingle.navyBlue));
                    sports.setTextColor(Color.parseColor(ConstantsSingle.navyBlue));
                    celebrities.setTextColor(Color.parseColor(ConstantsSingle.navyBlue));
                    bible.setTextColor(Color.parseColor(ConstantsSingle.navyBlue));
                }
            }
        });

    //CELEBRITIES
        celebrities.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if(isChecked) {
                    cCelebrities = 1;
                    editor.putInt("celebrities", 1);
                    editor.commit();
                }else {
                    cCelebrities = 0;
                    editor.putInt("celebrities", 0);
                    editor.commit();
                }
                if(cEnglish == 1 || cEpl == 1 || cCelebrities == 1 || cBible == 1) { //Change color when any box is checked
                    english.setTextColor(Color.parseColor(ConstantsSingle.navyBlue));
                    sports.setTextColor(Color.parseColor(ConstantsSingle.navyBlue));
                    celebrities.setTextColor(Color.parseColor(ConstantsSingle.navyBlue));
                    bible.setTextColor(Color.parseColor(ConstantsSingle.navyBlue));
                }
            }
        });

    //BIBLICAL
        bible.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if(isChecked) {
                    cBible = 1;
                    editor.putInt("bible", 1);
                    editor.commit();
                }else {
                    cBible = 0;
                    editor.putInt("bible", 0);
                    editor.commit();
                }
                if(cEnglish == 1 || cEpl == 1 || cCelebrities == 1 || cBible == 1) { //Change color when any box is checked
                    english.setTextColor(Color.parseColor(ConstantsSingle.navyBlue));
                    sports.setTextColor(Color.parseColor(ConstantsSingle.navyBlue));
                    celebrities.setTextColor(Color.parseColor(ConstantsSingle.navyBlue));
                    bible.setTextColor(Color.parseColor(ConstantsSingle.navyBlue));
                }
            }
        });

  //PROCEED BUTTON
        proceed.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //Proceed to game
                editor.putString("player1", player1);
                // Names are saved before the checks below, so they persist even when the game does
                // not start.
                editor.putString("player2", player2);
                editor.apply();

                // With no category checked, all four labels turn red and ch becomes 1, which
                // blocks the launch below.
                if (cEnglish == 0 && cEpl == 0 && cCelebrities == 0 && cBible == 0) {
                    english.setTextColor(Color.RED);
                    sports.setTextColor(Color.RED);
                    celebrities.setTextColor(Color.RED);
                    bible.setTextColor(Color.RED);

                    ch = 1;

                }

                if (cEnglish == 1 || cEpl == 1 || cCelebrities == 1 || cBible == 1) {
                    english.setTextColor(Color.parseColor(ConstantsSingle.navyBlue));
                    sports.setTextColor(Color.parseColor(ConstantsSingle.navyBlue));
                    celebrities.setTextColor(Color.parseColor(ConstantsSingle.navyBlue));
                    bible.setTextColor(Color.parseColor(ConstantsSingle.navyBlue));

                    ch = 0;
                }

                // Coins are reread from preferences because other screens can change them. With 5
                // coins, remainingCoins is 3, which is stored and shown before the game starts;
                // with 1 coin it is -1, so nothing is charged and a popup appears.
                coins = MainActivity.prefs.getInt("coins", 0);
                remainingCoins = coins - 2;
                if (ch == 0 && remainingCoins>=0) {

                    coins = remainingCoins;
                    editor.putInt("coins", coins); //Use the coins
                    editor.apply();

                    displayCoins.setText(String.valueOf(coins));

                // singleMulti 0 starts Play and 1 starts Multi; finish closes this screen in both
                // cases.
                switch (singleMulti) {
                    case 0:
                        //Play single-player
                        Intent i = new Intent(getApplicationContext(), Play.class);
                        startActivity(i);
                        finish();
                        break;
                    case 1:
                        //Play multi-player
                        Intent ii = new Intent(getApplicationContext(), Multi.class);
                        startActivity(ii);
                        finish();
                        break;
                }

                }else if (remainingCoins<0) {

                    //Offer a reward ad if one is loaded
                    if(VideoAd.rewardedVideoAd.isLoaded()) {
                        // The out-of-coins popup appears whenever coins are short, even if no
                        // category is checked; its wording depends on whether a rewarded video is
                        // ready.
                        popup.showPopup("Out of Jina Coins" , "Get more Coins by Watching this short video" , "watch");
                    }else { //If ad isn't loaded
                        popup.showPopup("Out of Jina Coins" , "Redeem Daily Bonus" , "continue");
                    }
                }
            }
        });

        //GET MORE COINS
        getCoins.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // This listener replaces the earlier one on getCoins, so tapping it opens
                // PaymentSystem and also finishes this screen.
                Intent i = new Intent(getApplicationContext() , PaymentSystem.class);
                startActivity(i);
                finish();
            }
        });

        advancenSettings.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showSettingsDialog();
            }
        });

        //PLAYER NAMES
        b1.setOnClickListener(new View.OnClickListener() { //Input 1st player's name
            @Override
            public void onClick(View v) {
                // The title is reset because an earlier clash may have left Name taken! in it.
                title.setText("Type a Name");
                showPlayerDialog("player1");
            }
        });

        b2.setOnClickListener(new View.OnClickListener() { //Input 2nd player's name
            @Override
            public void onClick(View v) {
                // In single-player mode the second name button does nothing, since that slot shows
                // Computer.
                if(singleMulti==1) {
                    title.setText("Type a Name");
                    showPlayerDialog("player2");
                }
            }
        });

        //Back button
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //Return to the main screen
                Intent i = new Intent(Settings.this, MainActivity.class);
                // Returning starts a new MainActivity and closes this one.
                startActivity(i);
                finish();
            }
        });
    }

    /**
     * Pushes saved preferences into the fields and widgets and rebuilds the summary; it runs after
     * gameButtons, so the setChecked calls below go through the checkbox listeners.
     */
    private void setConstants() {

          //NAMES
        //Set the names
        if(!"".equalsIgnoreCase(MainActivity.prefs.getString("player1", ""))) { //Check saved value
            // The second getString default is never returned here, because the key was just
            // confirmed to hold a non-empty value.
            player1 = MainActivity.prefs.getString("player1", "Player1");
        }
        if(!"".equalsIgnoreCase(MainActivity.prefs.getString("player2", ""))) {
            player2 = MainActivity.prefs.getString("player2", "Player2");
        }
        //TARGET
        if(MainActivity.prefs.getInt(targt,0)!=0) { //Check for saved value
            // A stored 0 counts as unset, so the target of 50 loaded in initVariables stays.
            target = MainActivity.prefs.getInt(targt, 0);
        }

          //CONSTANTS
        if(MainActivity.prefs.getInt("english", 0)!=0) {
            cEnglish = 1;
            // setChecked triggers the listener from gameButtons, which writes 1 back to the same
            // key and recolors the labels.
            english.setChecked(true);
        }
        if(MainActivity.prefs.getInt("epl", 0)!=0) {
            cEpl = 1;
            sports.setChecked(true);
        }
        if(MainActivity.prefs.getInt("celebrities", 0)!=0) {
            cCelebrities = 1;
            celebrities.setChecked(true);
        }
        if(MainActivity.prefs.getInt("bible", 0)!=0) {
            cBible = 1;
            bible.setChecked(true);
        }
        if(MainActivity.prefs.getInt(cDiffulty, 0)!=0) {
            // initVariables already loaded this value; a stored 0 is skipped here and leaves the
            // same value in place.
            difficulty = MainActivity.prefs.getInt(cDiffulty, 2); //Use the saved value
        }

        //POINT SYSTEM
        if(MainActivity.prefs.getInt(pSystem, 0)!=0) {
            point_system = MainActivity.prefs.getInt(pSystem, 0); //Scrabble point
        }

        //COLOR PICKER
        if (cEnglish == 1 || cEpl == 1 || cCelebrities == 1 || cBible == 1) {
            english.setTextColor(Color.parseColor(ConstantsSingle.navyBlue));
            sports.setTextColor(Color.parseColor(ConstantsSingle.navyBlue));
            celebrities.setTextColor(Color.parseColor(ConstantsSingle.navyBlue));
            bible.setTextColor(Color.parseColor(ConstantsSingle.navyBlue));

            // The proceed handler recomputes ch before charging, so this value matters only until
            // then.
            ch = 0;
        }

        // Summary in the form point system - target - difficulty, e.g. Normal - 100 - Hard.
        String s = returnPointSystem()+ " - " +target+ " - " +returnDifficulty();
        settings.setText(s);

        //SET THE NAMES
        p1.setText(MainActivity.prefs.getString("player1", "Player1")); //Set player 1's name

        // The second name label shows Computer in single-player, otherwise the saved name or
        // Player2.
        switch (singleMulti) {
            case 0:
                //SINGLE-PLAYER
                p2.setText("Computer");
                break;
            case 1:
                //MULTI-PLAYER
                p2.setText(MainActivity.prefs.getString("player2", "Player2")); //Set player 2's name
                // The name shown is stored again, so a saved name stays and the default Player2 is
                // stored only when none was saved.
                editor.putString("player2", p2.getText().toString()); //Default name

                editor.apply();
                break;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode , KeyEvent event) {
        // Only a back key event whose repeat count is exactly 1, meaning the key is being held,
        // goes to the quit prompt here; other key events use the default handling.
        if((keyCode == KeyEvent.KEYCODE_BACK) && event.getRepeatCount() == 1) {
            onBackPressed();
            return true;
        }
        return super.onKeyDown(keyCode , event);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        // Asks before quitting. Yes sends the task to the background, then kills this process and
        // exits the VM, so nothing after those calls runs; No just closes the prompt.
        AlertDialog.Builder builder = new AlertDialog.Builder(Settings.this);
        builder.setMessage("Do you want to quit?");
        builder.setCancelable(true)
                .setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        moveTaskToBack(true);
                        android.os.Process.killProcess(android.os.Process.myPid());
                        System.exit(1);
                    }
                })
                .setNegativeButton("No", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        dialog.cancel();
                    }
                });
        AlertDialog alert11 = builder.create();
        alert11.show();
    }

    /**
     * Called only for touches that no child view consumes. Each such touch requests any ad that is
     * not loaded, shows the interstitial at most once, and moves the tutorial from stage 2 to 3.
     * Returning true marks the event as handled.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {

        //Load Ads
        if(!VideoAd.rewardedVideoAd.isLoaded()) {
            videoAd.loadVideoAd();
        }
        if(!VideoAd.interstitialAd.isLoaded()) {
            videoAd.loadInterstitialAd();
        }
        // The banner counts as loaded only when its tag holds Boolean true; in that case it is
        // made visible, and otherwise a banner load is requested.
        if (adView.getTag() == null ||!(adView.getTag() instanceof Boolean)||!(boolean) adView.getTag()) {
            videoAd.loadBannerAd(adView);
        }else {
            adView.setVisibility(View.VISIBLE);
        }
        if(show==0) {
            if(VideoAd.interstitialAd.isLoaded()) {
                VideoAd.interstitialAd.show();
            }
            show = 1;
        }

        //TUTORIAL
        if(MainActivity.prefs.getInt("tut", 0)==2) {
            popup.showPopup("Click change", "to change a preferences", "close");
            editor.putInt("tut", 3);
            editor.apply();
        }
        return true;
    }

    /**
     * Maps difficulty 1, 2 and 3 to Easy, Normal and Hard; any other value gives an empty label.
     */
    private String returnDifficulty() {
        String str = "";

        if(difficulty==1) {
            str = "Easy";
        }else if (difficulty==2) {
            str = "Normal";
        }else if(difficulty==3) {
            str = "Hard";
        }

        return str;
    }

    /**
     * Maps point_system 0 to Normal and 1 to Scrabble; this Normal is a scoring label and is
     * separate from the Normal difficulty label.
     */
    private String returnPointSystem() {
        String str = "";

        if(point_system==0) {
            str = "Normal";
        }else if(point_system==1) {
            str = "Scrabble";
        }

        return str;
    }
}
