/*
 * Runs the notes screen. Notes are read from the Notes table of a SQLite database into list and
 * shown in a grid through Adapter. A chain of dialogs opens, creates, edits, recolors, deletes,
 * shares, reads aloud and sets reminders for them. These dialogs share activity fields instead of
 * passing values: noteId, content, the style fields and the reminder fields are filled when a note
 * opens and read back later by updateNote, saveNote or setTime, so those fields must be set before
 * those methods run. tempDialog and tempEdittext track the open editor so that onPause can save
 * it. A side menu exports the table to XML, imports it back and lists earlier backups.
 */
package com.ZalleVan.Note.Hinweis.Nota.Noteieren.Catatan;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.content.DialogInterface.OnKeyListener;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.PorterDuff;
import android.graphics.Shader;
import android.graphics.Typeface;
import android.graphics.drawable.ClipDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.RectShape;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.speech.tts.TextToSpeech;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnTouchListener;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.CompoundButton.OnCheckedChangeListener;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.TimePicker;
import android.widget.Toast;
import android.widget.ToggleButton;

import com.ZalleVan.Note.Hinweis.Nota.Noteieren.Catatan.backup.DatabaseDump;
import com.ZalleVan.Note.Hinweis.Nota.Noteieren.Catatan.backup.HistoryAdapter;
import com.ZalleVan.Note.Hinweis.Nota.Noteieren.Catatan.backup.XMLParser;
import com.ZalleVan.Note.Hinweis.Nota.Noteieren.Catatan.backup.XMLParserObject;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;
import com.facebook.ads.AdView;
import com.google.android.gms.ads.AdSize;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class MainActivity extends WrapperActivity {
    /**
     * Notes as last loaded from the database, reordered in place by sortList. setListToGridView
     * replaces the whole list on every reload, so an index taken from it before a reload may no
     * longer point at the same note afterwards.
     */
    List<Note> list = new ArrayList<Note>();
    GridView gridView;
    ImageButton btnSearch, btnAdd, btnSort;
    RelativeLayout rltTopSearch,rltTopHeader;
    EditText edtSearch;
    /**
     * Request code sent with the file picker intent when the import item in the side menu is
     * tapped.
     */
    static int REQUESTCODE_PICK_FILE = 301;
    Adapter adapter;
    /**
     * Index into sortingTypes and into the switch in sortList. 4 is the title A-Z order, and it is
     * used until onCreate reads the stored SortingType value.
     */
    int sortingType = 4;
    int gridViewBG = 0;
    String noteDate;

    /**
     * A noteId of 0 marks a note that is not yet in the database. addNote sets it, and onPause
     * uses it to choose between insert and update. year, month, day, hour and minute hold the
     * reminder moment picked in the dialogs. A year of 0 means no date has been picked.
     */
    int noteId = 0, hour, minute, day, month, year;
    boolean editNote = false;
    boolean alarm_on = false;
    /**
     * path is rebuilt from the external storage root and the app name by the export dialog, the
     * history dialog and addHistoryToList. The export's Create button appends the file name to
     * path before exportDB reads it.
     */
    String content, date, time, appName, path;
    /**
     * Style of the note being edited, written to its row by updateNote and saveNote. bgColor
     * indexes listDialogGBColorCodes and note_tap_color, fontStyle indexes listFontStyles, and
     * fontSize is in the units that EditText.setTextSize takes. A fontColor of 0 leaves the
     * layout's own text color in place.
     */
    int fontSize = 20, bgColor = 0, fontStyle = 0, fontColor = 0, alarmID = 0;
    /**
     * reminder is the reminder time in epoch milliseconds, and 0 means none. dateCreated and
     * dateUpdated are copied from the note that was opened last.
     */
    long reminder = 0, dateCreated = 0, dateUpdated = 0;
    int theme = 0;
    ImageView imageViewStickyNotes;
    /**
     * Set by the Reminder item of the long-press menu. When the time picker's Choose button finds
     * it set, it clears the flag and calls setTime, which writes the reminder to the row at once
     * because no editor is open to save it.
     */
    boolean editRemindertime = false;
    List<String> listFontStyles = new ArrayList<String>();
    /**
     * Drawables tinted with the theme color by setDrawableColor. The same instance is handed to
     * several views, for example buttons goes to the three main buttons and to every editor's
     * buttons, so one retint changes all of them.
     */
    Drawable selected, thumb, toggle_on, thumb_color, tap, note_color, font_color, text_size, font_style, buttons;
    TextToSpeech textToSpeech;
    /**
     * The editor dialog and text box that were opened most recently. They start as an unshown
     * dialog and a detached EditText, so onPause can read them before any note has been opened.
     */
    Dialog tempDialog;
    EditText tempEdittext;
    /**
     * Preferences file "Settings". It holds SortingType, GridViewBG, SelectedTheme, Rated and
     * Show_Dialog, and editor writes them with commit.
     */
    SharedPreferences shrd;
    SharedPreferences.Editor editor;
    /**
     * Parallel lists of backup file names and their last-modified dates. addHistoryToList fills
     * them, and HistoryAdapter displays them.
     */
    ArrayList<String> pathList = new ArrayList<String>();
    ArrayList<String> dateList = new ArrayList<String>();
    LinearLayout menu_layout;
    RelativeLayout rltMostParentView;
    Drawable menu_share,menu_reminder;
    /**
     * Exit confirmation dialog. It is built once in onCreate and shown by onBackPressed.
     */
    Dialog backPressDialog;

    /**
     * Ten theme colors, indexed by theme. bgThemes holds the matching background at the same
     * index. changeTheame keeps theme within 0..9, so both arrays stay in range.
     */
    static String[] theme_color_array = {"#248021", "#e21e60", "#e1262d", "#ca21ee", "#5877f4", "#fe5722", "#03a9f5", "#3e52b3", "#512db3", "#00968a"};
    static int[] bgThemes = {
    	R.drawable.bg1,R.drawable.bg2,R.drawable.bg3,R.drawable.bg4,R.drawable.bg5,
    	R.drawable.bg6,R.drawable.bg7,R.drawable.bg8,R.drawable.bg9,R.drawable.bg10
    };
    /**
     * Parsed color of the current theme, set by setDrawableColor. Dialogs use it for their lines,
     * titles and buttons.
     */
    int themecolor;
    /**
     * Display size in pixels, read once in onCreate. Every dialog is sized from these values.
     */
    int windowwidth, windowheight;

    /**
     * Reads the settings, wires the side menu and the main buttons, then applies the theme. The
     * order matters: setDrawableColor tints btnSort, btnAdd, btnSearch and both top bars, so it
     * runs only after those views are found. initializeDialogBGColors and addFontToList must fill
     * their tables before a note dialog is opened from the launch extras below.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        shrd = getSharedPreferences("Settings", MODE_PRIVATE);
        editor = shrd.edit();
        tempEdittext = new EditText(MainActivity.this);
        tempDialog = new Dialog(this);
        // SelectedTheme must be in 0..9, because it indexes theme_color_array and bgThemes with no
        // range check.
        sortingType = shrd.getInt("SortingType", 4);
        gridViewBG = shrd.getInt("GridViewBG", 1);
        theme = shrd.getInt("SelectedTheme", 0);
        buttons=getResources().getDrawable(R.drawable.buttons);

        rltMostParentView=(RelativeLayout) findViewById(R.id.parentView);
        rltTopHeader=(RelativeLayout) findViewById(R.id.rltTopHeader);
        LinearLayout export = (LinearLayout) findViewById(R.id.export);
        LinearLayout import_db = (LinearLayout) findViewById(R.id.import_db);
        LinearLayout backup_history = (LinearLayout) findViewById(R.id.backup_history);
        LinearLayout themes = (LinearLayout) findViewById(R.id.themes);
        export.setOnClickListener(menuItemListener);
        import_db.setOnClickListener(menuItemListener);
        backup_history.setOnClickListener(menuItemListener);
        themes.setOnClickListener(menuItemListener);

        menu_layout = (LinearLayout) findViewById(R.id.menu_layout);
        findViewById(R.id.menu).setOnClickListener(menuListener);

        // ***getting screen height & width
        DisplayMetrics displaymetrics = new DisplayMetrics();
        // These sizes set full-screen note dialogs and fractional dialog sizes, for example 4/5 of
        // the width for the menus.
        getWindowManager().getDefaultDisplay().getMetrics(displaymetrics);
        windowheight = displaymetrics.heightPixels;
        windowwidth = displaymetrics.widthPixels;
        // Fills the backup history lists now, so the history dialog shows files from earlier
        // sessions before any export runs in this one.
        addHistoryToList();
        selected = getResources().getDrawable(R.drawable.icon_seleted);
        thumb = getResources().getDrawable(R.drawable.thumb);
        toggle_on = getResources().getDrawable(R.drawable.reminder_on);
        thumb_color = getResources().getDrawable(R.drawable.thumb_color);
        tap = getResources().getDrawable(R.drawable.tap);
        // The next button hides the side menu and moves to the following theme.
        findViewById(R.id.imageButtonNext).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                menu_layout.setVisibility(View.GONE);
                changeTheame();
            }
        });

        gridView = (GridView) findViewById(R.id.gridView);
        edtSearch = (EditText) findViewById(R.id.editTextSearch);
        // Typing in the search box filters the grid through textChangeListener.
        edtSearch.addTextChangedListener(textChangeListener);

        // Both methods append to their lists, so they are called once here. Every note dialog
        // indexes the color table by bgColor and the font list by fontStyle.
        initializeDialogBGColors();
        addFontToList();
        // ********top search layout*******
        rltTopSearch = (RelativeLayout) findViewById(R.id.rltTopSearch);
        // The search bar starts hidden. The search button toggles it, and the add button, the sort
        // button, sortList and back hide it.
        rltTopSearch.setVisibility(View.GONE);

        btnAdd = (ImageButton) findViewById(R.id.buttonAddNote);
        btnAdd.setOnClickListener(addListener);

        btnSearch = (ImageButton) findViewById(R.id.buttonSearch);
        btnSearch.setOnClickListener(searchListener);

        btnSort = (ImageButton) findViewById(R.id.buttonSort);
        btnSort.setOnClickListener(sortListener);

        selectedTheme(theme);
        // *******for opening notes directly using notifications
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            noteId = extras.getInt("noteID");
            if (noteId != 0) {
                // When the launch comes from a reminder, a StopAlarm broadcast goes to
                // AlarmReciever before the note opens.
                boolean from_reminder = extras.getBoolean("Reminder");
                if (from_reminder) {
                    Intent intent = new Intent(MainActivity.this, AlarmReciever.class);
                    intent.putExtra("StopAlarm", true);
                    sendBroadcast(intent);
                }

                openNote();
                // Launches that open a note skip the interstitial listener set up below.
                showInterstitial = false;
            } else {
                addNote();
            }
        }

        // Transparent dialog with rate, ok and cancel. When Rated is already stored, the rate
        // button is hidden and ok takes the rounded bottom-right background instead.
        backPressDialog = new Dialog(MainActivity.this, R.style.TransparentDialog);
        backPressDialog.setContentView(R.layout.rate_dialog);
        TextView rate = (TextView) backPressDialog.findViewById(R.id.rate);
        TextView ok = (TextView) backPressDialog.findViewById(R.id.ok);
        if (shrd.getBoolean("Rated", false)) {
            rate.setVisibility(View.GONE);
            ok.setBackgroundResource(R.drawable.rounded_corners_bottomright1);
        }

        backPressDialog.findViewById(R.id.cancel).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                backPressDialog.dismiss();
            }
        });
        ok.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                backPressDialog.dismiss();
                // Ok closes the dialog and ends the activity. Cancel only closes the dialog.
                finish();
            }
        });
        rate.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Rated is committed before the store page opens, so later launches hide the rate
                // option.
                editor.putBoolean("Rated", true).commit();
                backPressDialog.dismiss();
                // Opens the app's store page, built from the package name, through any app that
                // handles ACTION_VIEW for it.
                startActivity(new Intent(Intent.ACTION_VIEW, Uri
                        .parse("https://play.google.com/store/apps/details?id="
                                + getPackageName())));
            }
        });


        // Interstitials load up front, and the Facebook interstitial listener is attached only
        // when no note was opened from the extras.
        loadFBInterstitialAd();
        if (showInterstitial) setFBIntersttialListener();
        loadAdmobInterstitial();


        // If the Facebook banner fails to load, an AdMob smart banner is loaded into the same
        // container instead.
        AdView adView = loadFBBannerAd((ViewGroup) findViewById(R.id.adContainer));
        adView.setAdListener(new AdListener() {
            @Override
            public void onError(Ad ad, AdError adError) {
                loadAdmobBanner((ViewGroup) findViewById(R.id.adContainer), AdSize.SMART_BANNER);
            }

            @Override
            public void onAdLoaded(Ad ad) {

            }

            @Override
            public void onAdClicked(Ad ad) {

            }
        });
    }

    /**
     * Moves theme forward by one and wraps it at 10, so 9 becomes 0. It then retints the screen
     * and commits the index as SelectedTheme, so the next launch starts with this theme.
     */
    public void changeTheame() {
    	theme+=1;
    	theme%=10;
        selectedTheme(theme);
        editor.putInt("SelectedTheme", theme);
        editor.commit();
        selectedTheme(theme);
    }

    /**
     * Saves the note dialog that is still open when the activity pauses. A new note, with noteId
     * 0, is inserted and the grid reloaded, unless some row already holds exactly this content. In
     * every other case updateNote writes the fields to the row whose _id is noteId and shows its
     * toast.
     */
    @Override
    protected void onPause() {
        super.onPause();
        Log.d("MainActivity", "on pause  " + tempEdittext.getText() + "    " + noteId);
        // This connection serves only dbHasData and is closed at the end. saveNote and updateNote
        // open their own connections.
        SQLiteDatabase sqlDB = new MyDatabase(MainActivity.this).getWritableDatabase();
        if (tempDialog.isShowing()) {
            tempDialog.dismiss();
            if (noteId == 0 && !dbHasData(sqlDB, "Notes", "content", tempEdittext.getText().toString()))
            {
                saveNote(tempEdittext);
                setListToGridView();
            } else {
                updateNote(tempEdittext, true);
            }
        }
        sqlDB.close();
    }

    /**
     * Returns true as soon as one row has searchColumn equal to searchKey, and false for an empty
     * result. The key is passed as a bound argument. The table and column names go straight into
     * the SQL text, so they must be valid identifiers.
     */
    public boolean dbHasData(SQLiteDatabase sqlDB, String searchTable, String searchColumn, String searchKey) {
        String query = "Select * from " + searchTable + " where " + searchColumn + " = ?";
        Cursor cursor = sqlDB.rawQuery(query, new String[]{searchKey});
        if (cursor.moveToFirst()) {
            cursor.close();
            return true;
        }
        cursor.close();
        return false;
    }

    public void selectedTheme(int theme){
    	setDrawableColor(theme);
    }

    /**
     * Reloads the notes from the database every time the screen comes back, then reapplies the
     * stored sort. sortList needs the adapter that setListToGridView has just created.
     */
    @Override
    protected void onResume() {
        super.onResume();
        setListToGridView();
        sortList(sortingType);
    }

    /**
     * Toggles the side menu. Most other taps on the screen hide it again.
     */
    OnClickListener menuListener = new OnClickListener() {
        @Override
        public void onClick(View v) {
            if (menu_layout.getVisibility()==View.VISIBLE) {
                menu_layout.setVisibility(View.GONE);
            } else{
            	menu_layout.setVisibility(View.VISIBLE);
            }

        }
    };
    /**
     * Tints the shared drawables with color number colorCode and applies the color to the header,
     * the search bar and the three main buttons. The background and the bars read the theme field
     * rather than colorCode, so callers pass theme itself, as selectedTheme does.
     */
    void setDrawableColor(int colorCode) {
        themecolor = Color.parseColor(theme_color_array[colorCode]);
        rltMostParentView.setBackgroundResource(bgThemes[theme]);
        // SRC_IN keeps each drawable's shape and alpha and replaces its pixels with the theme
        // color.
        selected.setColorFilter(themecolor, PorterDuff.Mode.SRC_IN);
        buttons.setColorFilter(themecolor, PorterDuff.Mode.SRC_IN);
        thumb.setColorFilter(themecolor, PorterDuff.Mode.SRC_IN);
        toggle_on.setColorFilter(themecolor, PorterDuff.Mode.SRC_IN);
        thumb_color.setColorFilter(themecolor, PorterDuff.Mode.SRC_IN);
        btnSort.setBackgroundDrawable(buttons);
        btnSort.invalidate();
        btnAdd.setBackgroundDrawable(buttons);
        btnAdd.invalidate();
        btnSearch.setBackgroundDrawable(buttons);
        btnSearch.invalidate();
        // menuDrawables is refilled from menuIcon on every call. Its initial entries come from
        // drawable fields that are still null when the array is built.
        for (int i = 0; i < menuIcon.length; i++) {
            menuDrawables[i] = getResources().getDrawable(menuIcon[i]);
            menuDrawables[i].setColorFilter(Color.parseColor(theme_color_array[colorCode]), PorterDuff.Mode.SRC_IN);
        }
        rltTopHeader.setBackgroundColor(Color.parseColor(theme_color_array[theme]));
        rltTopSearch.setBackgroundColor(Color.parseColor(theme_color_array[theme]));
    }

    /**
     * Icons for the editor menu. MenuAdapter takes its row count from this array, so it and
     * menuItemName must keep the same length and the order the editor switches expect: 0 share, 1
     * reminder, 2 color, 3 size, 4 style, 5 font color.
     */
    int[] menuIcon = new int[]{
            R.drawable.share_fly, R.drawable.ic_lock_idle_alarm_saver, R.drawable.color_selection,
    		R.drawable.textsize, R.drawable.fontstyle, R.drawable.fontcolor};

    /**
     * Tint for the tape image at the top of a note, indexed by bgColor. It needs one entry for
     * each of the 8 color indexes used by listDialogGBColorCodes and post_notes.
     */
    String[] note_tap_color={"#ffcf00","#ffcf00","#cf00ff","#cf00ff","#cf00ff","#ffcf00","#cf00ff","#ffcf00"};

    Drawable[] menuDrawables = new Drawable[] {menu_share, menu_reminder, note_color, text_size, font_style, font_color};
    
    /**
     * Long-press menu order: 0 share, 1 reminder, 2 color, 3 delete, 4 export to image.
     * mOnLongClickListener switches on the same positions.
     */
    int[] menuIconLongPress = new int[]{R.drawable.share_fly, R.drawable.ic_lock_idle_alarm_saver,
            R.drawable.color_selection, R.drawable.folder_trash,R.drawable.sticky_to_image};
    String[] menuItemName = new String[]{"Share", "Reminder","Color", "TextSize", "Font Style", "Font Color"};
    String[] menuItemLongPressName = new String[]{"Share", "Reminder","Color", "Delete","Export to Image"};


    /**
     * this listener works on long click on list item in the mainview
     */
    private AdapterView.OnItemLongClickListener mOnLongClickListener = new AdapterView.OnItemLongClickListener() {
        // Stores the pressed note's id, content and alarmID in the shared fields, then opens the
        // long-press menu. Later steps such as setTime, deleteNote and the image export read those
        // fields rather than the Note itself.
        @Override
        public boolean onItemLongClick(AdapterView<?> arg0, View arg1, int gridPosition,
                                       long arg3) {
            // The grid shows the adapter's filtered list; find that note's index in list.
            final int position = list.indexOf(adapter.listFiltered.get(gridPosition));
            rltTopSearch.setVisibility(View.GONE);
            menu_layout.setVisibility(View.GONE);
            noteId = list.get(position).getId();
            content = list.get(position).getContent();
            alarmID = list.get(position).getAlarmID();

            final Dialog dialog = new Dialog(MainActivity.this, R.style.TransparentDialog);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(R.layout.dialog_menu);
            dialog.show();
            ListView listView = (ListView) dialog.findViewById(R.id.listViewMenu);
            ImageView imageview = (ImageView) dialog.findViewById(R.id.menu_line);
            imageview.setBackgroundColor(Color.parseColor(theme_color_array[theme]));
            TextView text = (TextView) dialog.findViewById(R.id.textViewTitle);
            text.setTextColor(Color.parseColor(theme_color_array[theme]));
            MenuAdapter menuAdapter = new MenuAdapter(menuItemLongPressName, menuIconLongPress);
            listView.setAdapter(menuAdapter);
            listView.setOnItemClickListener(new OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> arg0, View arg1, int menuItemposition, long arg3) {
                    menu_layout.setVisibility(View.GONE);
                    switch (menuItemposition) {
                        // Long content is cut to its first 20 characters plus "...", so a
                        // 25-character note shares 23 characters. content keeps the shortened text
                        // afterwards.
                        case 0:
                            // sharing note by intent
                            if (content.length() > 20) {
                                content = content.substring(0, 20) + "...";
                            }
                            share(content);
                            break;

                        // No editor is open on this path, so editRemindertime makes the time
                        // picker write the reminder straight to the row through setTime. content
                        // is cut to 20 characters because it is the text passed to
                        // setRemainderForNote.
                        case 1:
                            // Reminder work
                            editRemindertime = true;
                            if (content.length() > 20) {
                                content = content.substring(0, 20) + "...";
                            }
                            editReminder();
                            break;
                        case 2:
                            // position is the note's index in list, so the new color reaches the
                            // same Note object that the grid shows.
                            showDialogToChangeBGOfGridViewItem(noteId, position);
                            break;
                        case 3:
                            // Delete Work ;
                            deleteNote(dialog, noteId, position);
                            break;
                        case 4:
                            // ActivityImage receives only the note id in its intent.
                            Intent intent = new Intent(MainActivity.this, ActivityImage.class);
                            intent.putExtra("noteID", noteId);
                            startActivity(intent);
                            dialog.dismiss();
                            break;
                    }
                }
            });
            // Returning true marks the long press as handled, so the grid does not also report a
            // normal click.
            return true;
        }
    };

    /**
     * Starts a new note after hiding the search bar and the side menu.
     */
    protected OnClickListener addListener = new OnClickListener() {
        @Override
        public void onClick(View v) {
            rltTopSearch.setVisibility(View.GONE);
            menu_layout.setVisibility(View.GONE);
            addNote();
        }
    };

    /**
     * Toggles the search bar and hides the side menu. The search text and its filter stay as they
     * are.
     */
    protected OnClickListener searchListener = new OnClickListener() {
        @Override
        public void onClick(View v) {
            menu_layout.setVisibility(View.GONE);
            if (rltTopSearch.getVisibility() == View.VISIBLE) {
                rltTopSearch.setVisibility(View.GONE);
            } else
                rltTopSearch.setVisibility(View.VISIBLE);
        }
    };

    /**
     * The tapped row index goes straight to sortList, so the row order in sortingTypes must match
     * the switch cases there.
     */
    protected OnClickListener sortListener = new OnClickListener() {
        @Override
        public void onClick(View v) {
            rltTopSearch.setVisibility(View.GONE);
            menu_layout.setVisibility(View.GONE);
            final Dialog dialog = new Dialog(MainActivity.this, R.style.TransparentDialog);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(R.layout.sort_dialog);
            dialog.show();
            ListView listView = (ListView) dialog.findViewById(R.id.listViewSort);
            TextView txtTitle = (TextView) dialog.findViewById(R.id.text);
            txtTitle.setTextColor(Color.parseColor(theme_color_array[theme]));
            ImageView imageview = (ImageView) dialog.findViewById(R.id.sort_line);
            imageview.setBackgroundColor(Color.parseColor(theme_color_array[theme]));
            SortingTypeAdapter adapter = new SortingTypeAdapter();
            listView.setAdapter(adapter);
            listView.setOnItemClickListener(new OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> arg0, View arg1, int position, long arg3) {
                    sortList(position);
                    dialog.dismiss();
                }
            });
        }
    };

    /**
     * Filters the grid as the search text changes. Until setListToGridView first runs, adapter is
     * null and typing has no effect.
     */
    TextWatcher textChangeListener = new TextWatcher() {
        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            if (adapter != null)
                adapter.getFilter().filter(s);
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void afterTextChanged(Editable s) {
        }
    };

    /**
     * this listener works on click on list item in the mainview
     */
    protected OnItemClickListener onItemClickListener = new OnItemClickListener() {
        // Copies the tapped note into the shared fields and opens it in a full-screen editor. The
        // reminder picker fields and alarm_on are cleared, so a later updateNote keeps the stored
        // reminder and does not reschedule it unless the reminder dialog is used.
        @Override
        public void onItemClick(AdapterView<?> arg0, View arg1, int gridPosition, long arg3) {
            // The grid shows the adapter's filtered list; find that note's index in list.
            final int position = list.indexOf(adapter.listFiltered.get(gridPosition));
            menu_layout.setVisibility(View.GONE);
            editNote = true;
            noteId = list.get(position).getId();
            Log.i("MainActivity", "noteId = " + noteId);
            content = list.get(position).getContent();
            bgColor = list.get(position).getPostNoteType();
            fontColor = list.get(position).getFontColor();
            fontStyle = list.get(position).getFontStyle();
            fontSize = list.get(position).getFontSize();
            alarmID = list.get(position).getAlarmID();
            reminder = list.get(position).getReminder();
            year = month = day = hour = minute = 0;
            alarm_on = false;
            dateCreated = list.get(position).getDateCreated();
            dateUpdated = list.get(position).getDateModification();
            Log.i("date", "dateUpdated = " + dateUpdated);
            // Formats the long dateUpdated as epoch milliseconds, with English day names
            // regardless of the device locale.
            SimpleDateFormat sdf = new SimpleDateFormat("EEEE, dd/MM/yyyy", Locale.ENGLISH);
            noteDate = sdf.format(dateUpdated);
            Date date = new Date(dateUpdated);
            Log.i("date", "date = " + date);
            final Dialog dialog = new Dialog(MainActivity.this, R.style.full_screen_dialog);

            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(R.layout.dialog_create_note);
            dialog.getWindow().setLayout(windowwidth, windowheight);
            dialog.show();
            ImageView noteTapView = (ImageView) dialog.findViewById(R.id.tap);
            // The tape tint comes from note_tap_color[bgColor], so bgColor must be within 0..7.
            tap.setColorFilter(Color.parseColor(note_tap_color[bgColor]), PorterDuff.Mode.SRC_IN);
            noteTapView.setBackgroundDrawable(tap);
            final EditText editTextContent = (EditText) dialog.findViewById(R.id.editTextContent);
            // Recorded so that onPause can save this editor if the activity pauses while it is
            // open.
            tempEdittext = editTextContent;
            tempDialog = dialog;
            // Back saves with a toast, reloads the grid and closes the editor instead of leaving
            // the activity.
            dialog.setOnKeyListener(new OnKeyListener() {

                @Override
                public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                    if (keyCode == KeyEvent.KEYCODE_BACK) {
                        updateNote(editTextContent, true);
                        setListToGridView();
                        dialog.dismiss();
                        return true;
                    }
                    return false;
                }

            });


            TextView txtDateUpdated = (TextView) dialog.findViewById(R.id.textViewDateUpdated);
            txtDateUpdated.setText(noteDate);
            ImageView imgDelete = (ImageView) dialog.findViewById(R.id.imageViewDelete);
            // After confirmation, deletes the row by the note's id, broadcasts APPWIDGET_UPDATE,
            // removes the note from list at position and refilters with an empty query so that the
            // grid drops it. Both the alert and the editor close only when a row was actually
            // deleted.
            imgDelete.setOnClickListener(new OnClickListener() {

                @Override
                public void onClick(View arg0) {
                    AlertDialog.Builder alertDialog = new AlertDialog.Builder(
                            MainActivity.this);
                    alertDialog.setTitle("Delete");
                    alertDialog.setMessage("Really want to delete.");
                    alertDialog.setPositiveButton("Yes",new DialogInterface.OnClickListener() {

                        @Override
                        public void onClick(DialogInterface Mdialog,
                                            int which) {
                            SQLiteDatabase sqlDb = new MyDatabase(MainActivity.this).getWritableDatabase();
                            int x = sqlDb.delete("Notes", " _id =" + list.get(position).getId(), null);
                            if (x > 0) {

                                Intent intent = new Intent();
                                intent.setAction("android.appwidget.action.APPWIDGET_UPDATE");
                                sendBroadcast(intent);

                                toast("Note successfully deleted.");
                                list.remove(position);
                                adapter.getFilter().filter("");
                                sqlDb.close();
                                Mdialog.dismiss();
                                dialog.dismiss();
                            } else {
                                toast("Operation failed.");
                            }
                        }
                    });
                    alertDialog.setNegativeButton("No",new DialogInterface.OnClickListener() {

                        @Override
                        public void onClick(DialogInterface Mdialog,int which) {
                            Mdialog.dismiss();
                        }
                    });
                    alertDialog.show();
                }
            });

            TextView txtPageCount = (TextView) dialog.findViewById(R.id.textViewPageCount);
            // Shows the note's 1-based index in list over the total, so the third of 10 notes
            // reads 3/10.
            txtPageCount.setText(String.valueOf(position + 1) + "/" + list.size());
            editTextContent.setTextSize(fontSize);

            // A fontColor of 0 keeps the layout's color. showColorSeekbar builds colors with alpha
            // 255, so a picked color is never 0.
            if (fontColor != 0) {
                editTextContent.setTextColor(fontColor);
            }
            editTextContent.setText(content);

            TextWatcher textChangeListener = new TextWatcher() {
                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    updateNote(editTextContent, false);
                    setListToGridView();
                }

                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void afterTextChanged(Editable s) {
                }
            };

            // "Default" maps to the system sans serif typeface. Any other entry is a file name
            // loaded from the fonts folder in the assets.
            Typeface font = null;
            if (listFontStyles.get(fontStyle).equalsIgnoreCase("Default")) {
                font = Typeface.SANS_SERIF;
            } else {
                font = Typeface.createFromAsset(getAssets(), "fonts/" + listFontStyles.get(fontStyle));
            }
            editTextContent.setTypeface(font);
            RelativeLayout rltTop = (RelativeLayout) dialog.findViewById(R.id.rltTop);
            LinearLayout rltBottom = (LinearLayout) dialog.findViewById(R.id.rltBottom);
            RelativeLayout rltBg = (RelativeLayout) dialog.findViewById(R.id.rltBg);
            // The header and body colors of the editor both come from the ColorSet at bgColor.
            String headerColor = listDialogGBColorCodes.get(bgColor).getHeaderColor();
            String bodyColor = listDialogGBColorCodes.get(bgColor).getBodyColor();
            rltTop.setBackgroundColor(Color.parseColor(headerColor));
            rltBg.setBackgroundResource(bgThemes[theme]);
            editTextContent.setBackgroundColor(Color.parseColor(bodyColor));
            final ImageButton btnMenu = (ImageButton) dialog.findViewById(R.id.buttonMenu);
            final ImageButton btnSave = (ImageButton) dialog.findViewById(R.id.buttonSave);
            final ImageButton btnSpeak = (ImageButton) dialog.findViewById(R.id.buttonSpeak);
            // The delete icon and the three buttons share the tinted buttons drawable.
            setTheamForDialog(imgDelete,new ImageButton[]{btnMenu,btnSave,btnSpeak});

            // The menu positions match menuItemName and menuIcon. The color, size, style and font
            // color dialogs only change the shared style fields, which reach the row on the next
            // updateNote.
            btnMenu.setOnClickListener(new OnClickListener() {

                @Override
                public void onClick(View v) {
                    final Dialog dialog = new Dialog(MainActivity.this, R.style.TransparentDialog);
                    dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                    dialog.setContentView(R.layout.dialog_menu);
                    // The menu takes 4/5 of the width and 3.5/5 of the height. On a 1080x1920
                    // display that is 864 by 1344 pixels.
                    dialog.getWindow().setLayout(windowwidth * 4 / 5, (int) (windowheight * 3.5 / 5));

                    dialog.show();

                    ImageView imageview = (ImageView) dialog.findViewById(R.id.menu_line);
                    imageview.setBackgroundColor(themecolor);
                    TextView text = (TextView) dialog.findViewById(R.id.textViewTitle);
                    text.setTextColor(themecolor);
                    ListView listView = (ListView) dialog.findViewById(R.id.listViewMenu);
                    listView.setAdapter(new MenuAdapter(menuItemName, menuIcon));
                    listView.setOnItemClickListener(new OnItemClickListener() {
                        @Override
                        public void onItemClick(AdapterView<?> arg0, View arg1, int position, long arg3) {
                            switch (position) {
                                case 0:
                                    share(editTextContent.getText().toString());
                                    break;
                                case 1:
                                    reminder();
                                    break;
                                case 2:
                                    showColorDialog(rltTop, rltBottom, editTextContent);
                                    break;
                                case 3:
                                    showTextSizeDialog(editTextContent);
                                    break;
                                case 4:
                                    showFontStyleDialog(editTextContent);
                                    break;
                                case 5:
                                    showColorSeekbar(editTextContent);
                                    break;
                            }
                        }
                    });


                }
            });

            btnSave.setOnClickListener(new OnClickListener() {

                @Override
                public void onClick(View v) {
                    // The editor stays open when updateNote returns false, for example when the
                    // text is empty.
                    if (updateNote(editTextContent, true)) {
                        setListToGridView();
                        dialog.dismiss();
                    } else {
                        Log.i("MainActivity", "False");
                    }
                }
            });
            btnSpeak.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A new TextToSpeech engine is created on each press. initListener speaks
                    // whatever content holds once the engine has started, so content is set right
                    // after the engine is created.
                    textToSpeech = new TextToSpeech(MainActivity.this, initListener);
                    content = editTextContent.getText().toString();
                }
            });
        }
    };

    /**
     * Speaks content. QUEUE_FLUSH drops anything still queued on this engine.
     */
    private TextToSpeech.OnInitListener initListener = new TextToSpeech.OnInitListener() {
        public void onInit(int status) {
            Log.i("MainActivity", "msg = " + content);
            textToSpeech.speak(content, TextToSpeech.QUEUE_FLUSH, null);
        }
    };

    /**
     * Gives the delete icon and every button passed in the shared buttons drawable, so they follow
     * the current theme tint.
     */
    public void setTheamForDialog(ImageView imgDelete,
                                  ImageButton[] btns) {
        imgDelete.setBackgroundDrawable(buttons);
        for(ImageButton imageButton:btns)
        	imageButton.setBackgroundDrawable(buttons);
    }

    /**
     * this code work is to update the existing note
     */
    public boolean updateNote(EditText editTextContent, boolean showToast) {
        // Writes the editor text and the shared style and reminder fields to the row whose _id is
        // noteId. Returns true only when a row changed. With a null box or empty text it returns
        // false before touching the database, and shows a toast only if showToast is set.
        if ((editTextContent != null) && editTextContent.getText().toString().length() > 0) {
            Intent intent = new Intent();
            intent.setAction("android.appwidget.action.APPWIDGET_UPDATE");
            // Sends APPWIDGET_UPDATE before the row is written.
            sendBroadcast(intent);

            content = editTextContent.getText().toString();
            SQLiteDatabase sqlDB = new MyDatabase(MainActivity.this).getWritableDatabase();
            ContentValues values = new ContentValues();

            values.put("content", editTextContent.getText().toString());
            values.put("bgNote", bgColor);
            values.put("fontColor", fontColor);
            values.put("fontSize", fontSize);
            values.put("fontStyle", fontStyle);
            Calendar calendar = Calendar.getInstance();
            Log.i("update note", "year = " + year);
            Log.i("update note", "month = " + month);
            Log.i("update note", "day " + day);
            Log.i("update note", "hour = " + hour);
            Log.i("update note", "minute = " + minute);
            // The reminder is rebuilt from the year, month, day, hour and minute fields only when
            // the reminder dialog set them for this note; opening a note clears them, so a stored
            // reminder is kept. Months are 0-based as the date picker fills them, and seconds and
            // milliseconds keep their current values.
            calendar.set(year, month, day, hour, minute);
            if (year != 0) reminder = calendar.getTimeInMillis();

            Date d1 = new Date(year, month, day, hour, minute);
            Log.i("update note", "d1 = " + d1);
            Date d2 = new Date(reminder);
            Log.i("update note", "d2 = " + d2);
            values.put("reminder", reminder);
            values.put("alarmID", alarmID);
            // dateUpdated is stamped on every update, including the silent updates that pass false
            // for showToast.
            values.put("dateUpdated", System.currentTimeMillis());
            long t = System.currentTimeMillis();
            Date date = new Date(t);
            Log.i("date", "date = " + date);

            // The where clause is built from the integer noteId, so it matches at most the one row
            // with that _id.
            int x = sqlDB.update("Notes", values, "_id =" + noteId, null);
            sqlDB.close();
            if (x > 0) {
                if (showToast) toast("Succesfully updated.");
                Date d = new Date(reminder);
                Log.i("Tirgger Time 0",d.toString());

                // An alarm is scheduled only when a reminder time exists and the reminder toggle
                // has set alarm_on. The text handed over is at most 20 characters, so a
                // 30-character note passes its first 20. The note's existing alarmID is reused.
                if (reminder > 0 && alarm_on) {
                    SetRemainder setReminder = new SetRemainder(this);
                    if (content.length() > 20) {
                        content = content.subSequence(0, 20).toString();
                    }
                    setReminder.setRemainderForNote(reminder, alarmID, noteId, content);
                    adapter.notifyDataSetChanged();

                } else if (showToast) toast("No reminder set or time too less");
                return true;
            } else {
                if (showToast) toast("Operation Failed");
            }
            return false;
        } else {
            if (showToast) toast("Note is empty.");
        }
        return false;
    }

    /**
     * this method is to save new note
     */
    public boolean saveNote(EditText editTextContent) {

        // Inserts the editor text as a new row carrying the shared style fields, and returns true
        // when the insert succeeds. Empty text or a null box shows "Note is empty" and returns
        // false without touching the database.
        if ((editTextContent != null) && editTextContent.getText().toString().length() > 0) {
            Intent intent = new Intent();
            intent.setAction("android.appwidget.action.APPWIDGET_UPDATE");
            sendBroadcast(intent);

            content = editTextContent.getText().toString();
            SQLiteDatabase sqlDB = new MyDatabase(MainActivity.this).getWritableDatabase();
            ContentValues values = new ContentValues();

            Calendar calendar = Calendar.getInstance();
            Log.i("save note", "year = " + year);
            Log.i("save note", "month = " + month);
            Log.i("save note", "day " + day);
            Log.i("save note", "hour = " + hour);
            Log.i("save note", "minute = " + minute);
            // With no date picked, year, month and day are 0, which Calendar turns into a time
            // long before the epoch, a negative number. The reminder > 0 check below then skips
            // scheduling.
            calendar.set(year, month, day, hour, minute);

            reminder = calendar.getTimeInMillis();

            Date d1 = new Date(year, month, day, hour, minute);
            Log.i("save note", "d1 = " + d1);
            Date d2 = new Date(reminder);
            Log.i("save note", "d2 = " + d2);

            // The alarm id is the reminder time in milliseconds cut to its low 32 bits by the int
            // cast, so it can be negative.
            int alarmID = (int) calendar.getTimeInMillis();

            values.put("content", editTextContent.getText().toString());
            values.put("bgNote", bgColor);
            values.put("fontColor", fontColor);
            values.put("fontStyle", fontStyle);
            values.put("fontSize", fontSize);
            values.put("reminder", reminder);
            values.put("alarmID", alarmID);
            values.put("dateCreated", System.currentTimeMillis());

            long t = System.currentTimeMillis();
            Log.i("date", "t save = " + t);
            values.put("dateUpdated", t);
            Date date = new Date(t);
            Log.i("date", "date save = " + date);


            // insert returns the new row id, or -1 on error. The id becomes the note id given to
            // the alarm.
            long x = sqlDB.insert("Notes", null, values);
            sqlDB.close();
            if (x > 0) {
                toast("Succesfully created.");
                Date d = new Date(reminder);
                Log.i("Tirgger Time 0",d.toString());

                if (reminder > 0 && alarm_on) {
                    SetRemainder setReminder = new SetRemainder(this);
                    if (content.length() > 20) {
                        content = content.subSequence(0, 20).toString();
                    }
                    setReminder.setRemainderForNote(reminder, alarmID, (int) x, content);
                } else {
                    toast("No reminder set or time too less");
                }
                return true;
            } else {
                toast("Operation Failed");
            }
            return false;
        } else {
            toast("Note is empty");
            return false;
        }
    }

    /**
     * Sharing function to share note
     */
    public void share(String content) {
        // Sends the text as text/plain through the system chooser. Null or empty text only shows a
        // toast.
        if ((content != null) && (content.length() > 0)) {
            Intent sharingIntent = new Intent(Intent.ACTION_SEND);
            sharingIntent.setType("text/plain");
            sharingIntent.putExtra(Intent.EXTRA_SUBJECT, "Shared via ColorNotes 2");
            sharingIntent.putExtra(Intent.EXTRA_TEXT, content);
            startActivity(Intent.createChooser(sharingIntent, "Share via"));
        } else {
            toast("Empty string can not shared.");
        }
    }

    /**
     * Reminder code start from here
     */
    public void reminder() {
        // Shows the reminder dialog for the note held in the shared fields. The picked date and
        // time are not saved here: they stay in year, month, day, hour and minute until the next
        // updateNote or saveNote, or until setTime runs when editRemindertime is set.
        final Dialog dialog = new Dialog(this, R.style.TransparentDialog);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_reminder);
        dialog.show();
        ImageView imageView = (ImageView) dialog.findViewById(R.id.reminder_line);
        imageView.setBackgroundColor(themecolor);
        imageView = (ImageView) dialog.findViewById(R.id.reminder);
        imageView.setBackgroundDrawable(menu_reminder);
        TextView text = (TextView) dialog.findViewById(R.id.linearLayout1);
        text.setTextColor(themecolor);
        final ToggleButton toggle = (ToggleButton) dialog
                .findViewById(R.id.toggleButtonReminder);
        toggle.setText("");

        // A note that already has a reminder starts with the toggle on and alarm_on set, so saving
        // again reschedules it.
        if (reminder > 0) {
            toggle.setChecked(true);
            alarm_on = true;
        }
        if (toggle.isChecked()) {
            toggle.setBackgroundDrawable(toggle_on);

        } else {
            toggle.setBackgroundResource(R.drawable.reminder_off);
        }
        toggle.setOnCheckedChangeListener(new OnCheckedChangeListener() {

            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Turning the toggle off clears reminder to 0, so the next save stores no
                // reminder. Turning it on only sets alarm_on, because the time comes from the
                // pickers.
                if (!isChecked) {
                    alarm_on = false;
                    reminder = 0;
                    toggle.setBackgroundResource(R.drawable.reminder_off);
                } else {
                    alarm_on = true;
                    toggle.setBackgroundDrawable(toggle_on);
                }

                toggle.setText("");
            }
        });

        // Both buttons start out showing the present time and date. The pickers change the labels
        // and the fields.
        long currentTime = System.currentTimeMillis();
        SimpleDateFormat dateViewFormatter = new SimpleDateFormat("EEE, dd/MM/yyyy", Locale.ENGLISH);
        SimpleDateFormat timeViewFormatter = new SimpleDateFormat("HH:mm", Locale.ENGLISH);
        final Button btnTimePicker = (Button) dialog.findViewById(R.id.buttonTime);
        btnTimePicker.setText(timeViewFormatter.format(currentTime));
        btnTimePicker.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                timePicker(btnTimePicker, R.layout.timepicker);
            }
        });

        final Button btnDatePicker = (Button) dialog.findViewById(R.id.buttonDate);
        btnDatePicker.setText(dateViewFormatter.format(currentTime));
        btnDatePicker.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                datePicker(btnDatePicker, R.layout.date_picker);
            }
        });

        Button btnOk = (Button) dialog.findViewById(R.id.buttonOK);
        Button btnCancel = (Button) dialog.findViewById(R.id.buttonCancel);

        btnOk.setBackgroundColor(themecolor);
        btnCancel.setBackgroundColor(themecolor);
        btnCancel.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        btnOk.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                // If the date was never picked, today's date fills year, month and day, so the
                // next save builds a real time from them. Month 0 is January, a picked month.
                if (year == 0 || day == 0) {
                    Calendar choosenDate = Calendar.getInstance();
                    choosenDate.setTimeInMillis(System.currentTimeMillis());

                    year = choosenDate.get(Calendar.YEAR);
                    month = choosenDate.get(Calendar.MONTH);
                    day = choosenDate.get(Calendar.DAY_OF_MONTH);
                }
                dialog.dismiss();
            }
        });
    }

    /**
     * Opens the same dialog as reminder(); the long-press path sets editRemindertime first, so a
     * time chosen there is scheduled at once.
     */
    public void editReminder() {
        reminder();
    }

    /**
     * Builds the reminder from the picked fields. The seconds and milliseconds keep their current
     * values. When the result is more than one minute ahead, it is written as both alarmID and
     * reminder to the row whose _id is noteId, and then scheduled. For example, a time 30 seconds
     * from now fails the check and nothing is written.
     */
    public void setTime() {
        Calendar calendar = Calendar.getInstance();
        calendar.set(year, month, day, hour, minute);
        reminder = calendar.getTimeInMillis();
        if (reminder > System.currentTimeMillis() + 60 * 1000){
            SQLiteDatabase sqlDB = new MyDatabase(MainActivity.this).getWritableDatabase();
            ContentValues values = new ContentValues();

            values.put("alarmID", reminder);
            values.put("reminder", reminder);
            int x = sqlDB.update("Notes", values, " _id ="+ noteId, null);
            if (x > 0) {
                CustomToast.showToast(this, "Past Time Set",theme);
                SetRemainder setReminder = new SetRemainder(this);
                if (content.length() > 20) {
                    content.subSequence(0, 20).toString();
                }
                setReminder.setRemainderForNote(reminder, alarmID, noteId, content);
            }
            sqlDB.close();
        } else {
                CustomToast.showToast(this, "Past Time Set",theme);
        }
    }

    // ********delete note method

    public void deleteNote(final Dialog dialog, final int id, final int notePosition) {

        // Asks for confirmation, then deletes the row with _id id and removes list[notePosition].
        // notePosition must be the note's index in list, not its grid position. On success both
        // the alert and the caller's dialog close.
        AlertDialog.Builder alertDialog = new AlertDialog.Builder(
                MainActivity.this);
        alertDialog.setTitle("Delete");
        alertDialog.setMessage("Really want to delete.");
        alertDialog.setPositiveButton("Yes", new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface Mdialog, int which) {
                SQLiteDatabase sqlDb = new MyDatabase(MainActivity.this).getWritableDatabase();
                int x = sqlDb.delete("Notes", " _id =" + id, null);
                if (x > 0) {

                    Intent intent = new Intent();
                    intent.setAction("android.appwidget.action.APPWIDGET_UPDATE");
                    sendBroadcast(intent);

                    toast("Note successfully deleted.");
                    Log.i("position", String.valueOf(notePosition));
                    Log.i("adapter", "adapter size before= " + adapter.getCount());
                    Log.i("list", "list size before= " + list.size());
                    // remove(int) removes by index, which is why the position must be an int index
                    // and not a Note.
                    list.remove(notePosition);
                    Log.i("list", "list size before= " + list.size());
                    // An empty query refilters the adapter after the removal, so the grid stops
                    // showing the deleted note.
                    adapter.getFilter().filter("");
                    Log.i("adapter", "adapter size after= " + adapter.getCount());
                    sqlDb.close();
                    Mdialog.dismiss();
                    dialog.dismiss();
                } else
                    toast("Operation failed.");
                sqlDb.close();
            }
        });
        alertDialog.setNegativeButton("No", new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface Mdialog, int which) {
                Mdialog.dismiss();
            }
        });
        alertDialog.show();
    }

    /**
     * Index 0 is Default, the system sans serif. The other 17 entries are file names in the fonts
     * assets folder. Rows store fontStyle as an index into this list, so existing entries must
     * keep their order and new fonts go at the end.
     */
    public void addFontToList() {
        listFontStyles.add("Default");
        listFontStyles.add("Architects_Daughter.ttf");
        listFontStyles.add("Blokletters_Balpen.ttf");
        listFontStyles.add("burnstown_dam.otf");
        listFontStyles.add("Calluna-Regular.otf");
        listFontStyles.add("Capture_it.ttf");
        listFontStyles.add("COLLEGE.ttf");
        listFontStyles.add("Flux_Architect_Regular.ttf");
        listFontStyles.add("GoodDog.otf");
        listFontStyles.add("hand_drawn.ttf");
        listFontStyles.add("junkos_typewriter.ttf");
        listFontStyles.add("League_Gothic.otf");
        listFontStyles.add("Pacifico.ttf");
        listFontStyles.add("SCRATCHM.ttf");
        listFontStyles.add("SEASRN__.ttf");
        listFontStyles.add("ShortStack_Regular.otf");
        listFontStyles.add("Sofia-Regular.otf");
        listFontStyles.add("Ubuntu-Title.ttf");
    }

    /**
     * opens a full screen dialog to create a new note
     */
    public void addNote() {

        // The style fields are not reset here, so a new note starts with the values left by the
        // last opened note; the reminder fields start unset.
        editNote = false;
        year = month = day = hour = minute = 0;
        alarm_on = false;
        noteId = 0;//set note id to be zero for add note
        // Full-screen editor sized to the whole display, with its own banner that falls back to
        // AdMob on error.
        final Dialog dialog = new Dialog(MainActivity.this, R.style.full_screen_dialog);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_create_note);

        AdView adView = loadFBBannerAd((ViewGroup) dialog.findViewById(R.id.adContainer));
        adView.setAdListener(new AdListener() {
            @Override
            public void onError(Ad ad, AdError adError) {
                loadAdmobBanner((ViewGroup) dialog.findViewById(R.id.adContainer), AdSize.SMART_BANNER);
            }

            @Override
            public void onAdLoaded(Ad ad) {

            }

            @Override
            public void onAdClicked(Ad ad) {

            }
        });

        dialog.getWindow().setLayout(windowwidth, windowheight);
        dialog.show();
        ImageView noteTapView = (ImageView) dialog.findViewById(R.id.tap);
        tap.setColorFilter(Color.parseColor(note_tap_color[1]), PorterDuff.Mode.SRC_IN);
        noteTapView.setBackgroundDrawable(tap);
        final EditText editTextContent = (EditText) dialog.findViewById(R.id.editTextContent);
        // Recorded so that onPause inserts this new note if the activity pauses while the dialog
        // is open.
        tempDialog = dialog;
        tempEdittext = editTextContent;

        // Back closes the dialog and inserts the note, then reloads the grid. Empty text leaves
        // only the toast from saveNote and creates no row.
        dialog.setOnKeyListener(new OnKeyListener() {

            @Override
            public boolean onKey(DialogInterface dialog, int keyCode,
                                 KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    dialog.dismiss();
                    Log.d("MainActivity", "onKey");
                    saveNote(editTextContent);
                    setListToGridView();
                    return true;
                }
                return false;
            }

        });

        Typeface font = null;
        if (listFontStyles.get(fontStyle).equalsIgnoreCase("Default")) {
            font = Typeface.SANS_SERIF;
        } else {
            font = Typeface.createFromAsset(getAssets(), "fonts/"
                    + listFontStyles.get(fontStyle));
        }
        editTextContent.setTypeface(font);

        SimpleDateFormat sdf = new SimpleDateFormat("EEEE, dd/MM/yyyy", Locale.ENGLISH);
        Date date = new Date(System.currentTimeMillis());
        noteDate = sdf.format(date);

        TextView txtDateUpdated = (TextView) dialog.findViewById(R.id.textViewDateUpdated);
        txtDateUpdated.setText(noteDate);
        ImageView imgDelete = (ImageView) dialog.findViewById(R.id.imageViewDelete);
        RelativeLayout linearDelete = (RelativeLayout) dialog.findViewById(R.id.linear_delete);
        // A new note has no row yet, so its delete control is hidden.
        linearDelete.setVisibility(View.GONE);

        TextView txtPageCount = (TextView) dialog.findViewById(R.id.textViewPageCount);
        // Shows the new note as the one after the existing ones, so with 4 notes it reads 4/5.
        if (list != null)
            txtPageCount.setText(String.valueOf(list.size()) + "/" + (list.size() + 1));
        else
            txtPageCount.setText("0/1");
        final RelativeLayout rltTop = (RelativeLayout) dialog.findViewById(R.id.rltTop);
        final LinearLayout rltBottom = (LinearLayout) dialog.findViewById(R.id.rltBottom);
        final RelativeLayout rltBg = (RelativeLayout) dialog.findViewById(R.id.rltBg);
        rltBg.setBackgroundResource(bgThemes[theme]);
        final ImageButton btnMenu = (ImageButton) dialog.findViewById(R.id.buttonMenu);
        final ImageButton btnSave = (ImageButton) dialog.findViewById(R.id.buttonSave);
        final ImageButton btnSpeak = (ImageButton) dialog.findViewById(R.id.buttonSpeak);

        setTheamForDialog(imgDelete, new ImageButton[]{btnMenu, btnSave, btnSpeak});

        btnMenu.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                final Dialog dialog = new Dialog(MainActivity.this, R.style.TransparentDialog);
                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                dialog.setContentView(R.layout.dialog_menu);
                dialog.getWindow().setLayout(windowwidth * 4 / 5, (int) (windowheight * 3.5 / 5));
                Log.d("MainActivity", "menu  " + theme + "    color: " + themecolor);
                Log.d("MainActivity", "menu  " + theme_color_array);
                ImageView menuLine = (ImageView) dialog.findViewById(R.id.menu_line);
                menuLine.setBackgroundColor(themecolor);
                TextView menuTitle = (TextView) dialog.findViewById(R.id.textViewTitle);
                menuTitle.setTextColor(themecolor);
                dialog.show();

                ListView listView = (ListView) dialog.findViewById(R.id.listViewMenu);
                listView.setAdapter(new MenuAdapter(menuItemName, menuIcon));
                TextView text = (TextView) dialog.findViewById(R.id.textViewTitle);
                text.setTextColor(Color.parseColor(theme_color_array[theme]));
                listView.setOnItemClickListener(new OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> arg0, View arg1, int position, long arg3) {
                        switch (position) {
                            case 0:
                                share(editTextContent.getText().toString());
                                break;
                            case 1:
                                reminder();
                                break;
                            case 2:
                                showColorDialog(rltTop, rltBottom, editTextContent);
                                break;
                            case 3:
                                showTextSizeDialog(editTextContent);
                                break;
                            case 4:
                                showFontStyleDialog(editTextContent);
                                break;
                            case 5:
                                showColorSeekbar(editTextContent);
                                break;
                        }
                    }
                });
            }
        });

        // Saves, reloads and closes whether or not the insert succeeded. AdMob is tried first and
        // reloaded after showing, and the Facebook interstitial is the fallback.
        btnSave.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                saveNote(editTextContent);
                setListToGridView();
                dialog.dismiss();

                // count is static, so it keeps counting across every editor opened in the process.
                count++;
                // show an interstitial on the first save unless the Facebook one was already shown
                if (count == (fbInterstitialShown? -1 : 1)){
                    if (interstitial != null && interstitial.isLoaded()){
                        interstitial.show();
                        loadAdmobInterstitial();
                    } else if (fbInterstitialAd != null && fbInterstitialAd.isAdLoaded()){
                        fbInterstitialAd.show();
                        loadFBInterstitialAd();
                    }
                }

            }
        });
        btnSpeak.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                textToSpeech = new TextToSpeech(MainActivity.this, initListener);
                content = editTextContent.getText().toString();
            }
        });
    }

    /**
     * Shows a date picker and seeds year, month and day with today as soon as it opens, so
     * cancelling still leaves today's date in the fields. Choose copies the picker's values. Its
     * button is disabled while a past date is shown.
     */
    public void datePicker(final Button btnDatePicker, int layout) {

        Log.i("DatePicker", "show date picker");
        final Dialog dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

        dialog.setContentView(layout);
        dialog.show();
        //get current date
        final Calendar now = Calendar.getInstance();
        final DatePicker datePicker = (DatePicker) dialog.findViewById(R.id.datePicker);
        final TextView timeTextView = (TextView) dialog.findViewById(R.id.textViewSelectedDate);
        final SimpleDateFormat dateViewFormatter = new SimpleDateFormat("EEEE, dd.MM.yyyy", Locale.ENGLISH);
        Calendar choosenDate = Calendar.getInstance();

        choosenDate.setTimeInMillis(System.currentTimeMillis());
        final int YEAR = choosenDate.get(Calendar.YEAR);
        final int MONTH = choosenDate.get(Calendar.MONTH);
        final int DAY = choosenDate.get(Calendar.DAY_OF_MONTH);
        year = YEAR;
        month = MONTH;
        day = DAY;

        Calendar dateToDisplay = Calendar.getInstance();
        dateToDisplay.set(YEAR, MONTH, DAY);
        Log.i("DatePicker", dateViewFormatter.format(dateToDisplay.getTime()));
        timeTextView.setText(dateViewFormatter.format(dateToDisplay.getTime()));

        Button btnChooseToday = (Button) dialog.findViewById(R.id.buttonChooseToday);
        btnChooseToday.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                Calendar choosenDate = Calendar.getInstance();
                choosenDate.setTimeInMillis(System.currentTimeMillis());

                month = choosenDate.get(Calendar.MONTH);
                day = choosenDate.get(Calendar.DAY_OF_MONTH);
                year = choosenDate.get(Calendar.YEAR);
                // The button text uses now, captured when the dialog opened, while the fields take
                // a fresh reading of the clock.
                date = dateViewFormatter.format(now.getTime());
                Log.i("DatePicker", "show date picker");
                btnDatePicker.setText(date);
                dialog.dismiss();
            }
        });
        final Button btnChoose = (Button) dialog.findViewById(R.id.buttonChoose);
        btnChoose.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                Calendar choosen = Calendar.getInstance();
                // DatePicker months are 0-based, so picking March stores 2, matching what
                // Calendar.set expects.
                month = datePicker.getMonth();
                day = datePicker.getDayOfMonth();
                year = datePicker.getYear();
                choosen.set(year, month, day);
                date = dateViewFormatter.format(choosen.getTime());
                btnDatePicker.setText(date);
                Log.i("DatePicker", "choose date = " + date);
                dialog.dismiss();
            }
        });
        // The picker starts on today, and each change updates only the label and the Choose button
        // until Choose is pressed.
        datePicker.init(YEAR, MONTH, DAY, new DatePicker.OnDateChangedListener() {
            @Override
            public void onDateChanged(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                // Now is taken first, so today, which keeps the present time of day, is not earlier.
                Calendar currentDate = Calendar.getInstance();
                Calendar choosenDate = Calendar.getInstance();
                choosenDate.set(year, monthOfYear, dayOfMonth);
                Log.i("DatePicker", choosenDate.toString());
                // A date before today disables Choose and shows a warning in place of the date.
                if (choosenDate.compareTo(currentDate) >= 0) {
                    timeTextView.setTextColor(Color.parseColor("#4ed0aa"));
                    btnChoose.setEnabled(true);
                    timeTextView.setText(dateViewFormatter.format(choosenDate.getTime()));
                } else {
                    timeTextView.setTextColor(Color.parseColor("#DF013A"));
                    timeTextView.setText("Past Date Selected");
                    btnChoose.setEnabled(false);
                }
            }
        });
    }

    /**
     * Shows a time picker and seeds hour and minute with the current time when it opens. Labels
     * use a 12-hour form built from the 24-hour hour, so 14:30 shows "2:30 PM". Choose copies the
     * picker's hour and minute into the fields.
     */
    public void timePicker(final Button btnTimePicker, int layout) {
        Log.i("DatePicker", "show time picker");
        final Dialog dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

        dialog.setContentView(layout);
        dialog.show();

        final TimePicker timePicker = (TimePicker) dialog.findViewById(R.id.timePicker);
        final TextView timeTextView = (TextView) dialog.findViewById(R.id.textViewSelectedTime);
        Calendar choosenDate = Calendar.getInstance();
        hour = choosenDate.get(Calendar.HOUR_OF_DAY);
        minute = choosenDate.get(Calendar.MINUTE);
        if (hour >= 12) {
            time = String.valueOf(hour % 12) + ":" + minute + " PM";
        } else {
            time = String.valueOf(hour) + ":" + minute + " AM";
        }
        Log.i("TimePicker", time);
        timeTextView.setText(time);
        Button btnChooseCurrent = (Button) dialog.findViewById(R.id.buttonChooseCurrent);
        btnChooseCurrent.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                Calendar current = Calendar.getInstance();
                hour = current.get(Calendar.HOUR_OF_DAY);
                minute = current.get(Calendar.MINUTE);
                // Only a minute of 0 gets a leading zero here, so 15:00 shows "3:00 PM".
                if (hour >= 12)
                    time = String.valueOf(hour % 12) + ":" + ((minute > 0) ? minute : ("0" + minute)) + " PM";
                else
                    time = String.valueOf(hour) + ":" + ((minute > 0) ? minute : ("0" + minute)) + " AM";

                btnTimePicker.setText(time);
                Log.i("DatePicker", "show date picker");
                dialog.dismiss();
            }
        });
        Button btnChoose = (Button) dialog.findViewById(R.id.buttonChoose);
        btnChoose.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                hour = timePicker.getCurrentHour();
                minute = timePicker.getCurrentMinute();
                if (hour >= 12)
                    time = String.valueOf(hour % 12) + ":" + minute + " PM";
                else
                    time = String.valueOf(hour) + ":" + minute + " AM";

                Log.i("TimePicker", "choose time = " + time);
                btnTimePicker.setText(time);
                // Only the long-press reminder path sets the flag, and clearing it first keeps
                // later picks from writing again.
                if (editRemindertime) {
                    editRemindertime = false;
                    setTime();
                }
                dialog.dismiss();
            }
        });
        timePicker.setOnTimeChangedListener(new TimePicker.OnTimeChangedListener() {
            @Override
            public void onTimeChanged(TimePicker view, int hourOfDay, int minute) {
                if (hourOfDay >= 12)
                    time = String.valueOf(hourOfDay % 12) + ":" + minute + " PM";
                else
                    time = String.valueOf(hourOfDay) + ":" + minute + " AM";
                timeTextView.setText(time);
            }
        });

    }

    /**
     * to show a dialog to select the background of a note
     */
    public void showColorDialog(final RelativeLayout rltTop,
                                final LinearLayout rltBottom, final EditText edtContent) {
        // Picking a swatch sets bgColor to its index and recolors the editor's header and body at
        // once. The row changes only on the next save. Swatch i shows post_notes[i] but applies
        // listDialogGBColorCodes[i].
        final Dialog dialog = new Dialog(MainActivity.this, R.style.TransparentDialog);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.layout_grid_bg_color);
        dialog.show();

        GridView gridView = (GridView) dialog.findViewById(R.id.gridViewBGColor);
        BGColorAdapter adapter = new BGColorAdapter();
        gridView.setAdapter(adapter);

        gridView.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> arg0, View arg1, int position, long arg3) {
                bgColor = position;
                String headerColor = listDialogGBColorCodes.get(position).getHeaderColor();
                String bodyColor = listDialogGBColorCodes.get(position).getBodyColor();
                rltTop.setBackgroundColor(Color.parseColor(headerColor));
                edtContent.setBackgroundColor(Color.parseColor(bodyColor));
                dialog.dismiss();
            }
        });

    }

    /**
     * Writes the chosen color index straight to the row with _id noteID, sets the same index on
     * list[notePosition] and redraws the grid without a reload. notePosition must be an index into
     * list.
     */
    public void showDialogToChangeBGOfGridViewItem(final int noteID, final int notePosition) {
        final Dialog dialog = new Dialog(MainActivity.this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.layout_grid_bg_color);
        dialog.show();

        GridView gridView = (GridView) dialog.findViewById(R.id.gridViewBGColor);
        BGColorAdapter adapter = new BGColorAdapter();
        gridView.setAdapter(adapter);

        gridView.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> arg0, View arg1, int position, long arg3) {
                SQLiteDatabase sqlDB = new MyDatabase(MainActivity.this).getWritableDatabase();
                ContentValues values = new ContentValues();
                values.put("bgNote", position);
                int x = sqlDB.update("Notes", values, " _id =" + noteID, null);
                if (x > 0) {
                    list.get(notePosition).setPostNoteType(position);
                    MainActivity.this.adapter.notifyDataSetChanged();
                    dialog.dismiss();
                } else {
                    toast("Operation failed.");
                }
                sqlDB.close();
            }
        });
    }

    /**
     * Tints only the layer whose id is progressshape. The casts throw if the bar's progress
     * drawable is not a LayerDrawable holding a ClipDrawable under that id.
     */
    public static void setSeekBarColor(ProgressBar progressBar,
                                       int newColor) {
        LayerDrawable layerDrawable = (LayerDrawable) progressBar
                .getProgressDrawable();
        ClipDrawable d1 = (ClipDrawable) layerDrawable
                .findDrawableByLayerId(R.id.progressshape);
        d1.setColorFilter(newColor, PorterDuff.Mode.SRC_IN);
    }

    /**
     * to show a dialog to select text size
     */
    public void showTextSizeDialog(final EditText editTextContent) {
        // fontSize follows the bar on every move, but the text is resized only when the finger
        // lifts. The range is 0..100.
        final Dialog dialog = new Dialog(MainActivity.this, R.style.TransparentDialog);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_font_size);
        dialog.show();
        TextView text = (TextView) dialog.findViewById(R.id.textView);
        text.setTextColor(themecolor);
        TextView text1 = (TextView) dialog.findViewById(R.id.textViewTextSize);
        text1.setTextColor(themecolor);
        ImageView view = (ImageView) dialog.findViewById(R.id.fontsize_line);
        view.setBackgroundColor(themecolor);
        final TextView txtFontSize = (TextView) dialog.findViewById(R.id.textViewTextSize);
        txtFontSize.setText(String.valueOf(fontSize));
        SeekBar seekBarFontSize = (SeekBar) dialog.findViewById(R.id.seekBarFontSize);
        setSeekBarColor(seekBarFontSize, themecolor);
        seekBarFontSize.setThumb(thumb);
        seekBarFontSize.setProgress(fontSize);
        seekBarFontSize.setMax(100);
        seekBarFontSize.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                editTextContent.setTextSize(fontSize);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                txtFontSize.setText(String.valueOf(progress));
                fontSize = progress;
            }
        });

    }

    /**
     * to show a dialog to select Color of text
     */
    public void showColorSeekbar(final EditText editTextContent) {
        // Picks a text color from a bar drawn as a left-to-right color gradient. onProgressChanged
        // maps the bar value to an RGB color and applies it to the text and the swatch at once.
        // fontColor reaches the row on the next save.
        final Dialog dialog = new Dialog(MainActivity.this, R.style.TransparentDialog);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_font_color);
        dialog.getWindow().setLayout((int) (windowwidth * 4 / 5f), ViewGroup.LayoutParams.WRAP_CONTENT);
        dialog.show();
        TextView text=(TextView) dialog.findViewById(R.id.textView);
        text.setTextColor(themecolor);
        ImageView view = (ImageView) dialog.findViewById(R.id.fontcolor_line);
        view.setBackgroundColor(themecolor);
        final TextView txtFontSize = (TextView) dialog.findViewById(R.id.textViewTextSize);
        SeekBar seekBarFontColor = (SeekBar) dialog.findViewById(R.id.seekBarFontColor);
        seekBarFontColor.setThumb(thumb_color);
        // The gradient spans 80 pixels less than the dialog width, so 784 pixels on a 1080-pixel
        // display. Its colors are spaced evenly because positions is null.
        LinearGradient gradient = new LinearGradient(0.f, 0.f, windowwidth * 4 / 5f - 80, 0.0f, new int[]{ Color.BLACK, Color.BLUE, Color.GREEN, Color.CYAN, Color.RED, Color.MAGENTA, Color.YELLOW, Color.WHITE}, null, Shader.TileMode.CLAMP);
        ShapeDrawable shape = new ShapeDrawable(new RectShape());
        shape.getPaint().setShader(gradient);
        seekBarFontColor.setProgressDrawable(shape);
        seekBarFontColor.setProgress(fontSize);
        // Seven bands of 256 values give the range 0..1791.
        seekBarFontColor.setMax(1791);
        seekBarFontColor.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Only drags by the user change the color, so the setProgress call above does not
                // overwrite fontColor.
                if (fromUser) {

                    int r = 0;
                    int g = 0;
                    int b = 0;

                    // Each band sets the channels from progress % 256. For example, 300 gives r 0,
                    // g 44, b 212; 1000 gives r 232, g 24, b 24; and 1700 gives r 255, g 255, b
                    // 164.
                    if (progress < 256) {
                        r = g = 0;
                        b = progress;
                    } else if (progress < 512) {
                        r = 0;
                        g = progress % 256;
                        b = 256 - progress % 256;
                    } else if (progress < 768) {
                        r = 0;
                        g = 255;
                        b = (progress) % 256;
                    } else if (progress < 1024) {
                        r = progress % 256;
                        g = 256 - progress % 256;
                        b = 256 - progress % 256;
                    } else if (progress < 1280) {
                        r = 255;
                        g = 0;
                        b = progress % 256;
                    } else if (progress < 1536) {
                        r = 255;
                        g = (progress) % 256;
                        b = 256 - (progress) % 256;
                    } else if (progress < 1792) {
                        r = 255;
                        g = 255;
                        b = progress % 256;
                    }
                    // Alpha is fixed at 255, so a picked color is never 0, the value that means
                    // "keep the layout color".
                    fontColor = Color.argb(255, r, g, b);
                    editTextContent.setTextColor(fontColor);
                    txtFontSize.setBackgroundColor(fontColor);
                }
            }
        });
    }

    /**
     * to show a dialog to select Font Style
     */
    public void showFontStyleDialog(final EditText editTextContent) {
        // fontStyle becomes the tapped index and the typeface applies immediately. The row changes
        // only on the next save.
        final Dialog dialog = new Dialog(MainActivity.this, R.style.full_screen_dialog);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_font_style);
        dialog.show();
        TextView text = (TextView) dialog.findViewById(R.id.textView1);
        text.setTextColor(themecolor);
        ImageView img = (ImageView) dialog.findViewById(R.id.font_style_line);
        img.setBackgroundColor(themecolor);
        ListView listView = (ListView) dialog.findViewById(R.id.listViewFontStyle);
        FontStyleAdapter adapter = new FontStyleAdapter();
        listView.setAdapter(adapter);
        // Scrolls the list to the current font.
        listView.setSelection(fontStyle);
        listView.setOnItemClickListener(new OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> arg0, View arg1, int position, long arg3) {
                fontStyle = position;
                Typeface font = null;
                if (!listFontStyles.get(position).equalsIgnoreCase("Default")) {
                    font = Typeface.createFromAsset(getAssets(), "fonts/" + listFontStyles.get(position));
                    editTextContent.setTypeface(font);
                } else {
                    editTextContent.setTypeface(Typeface.SANS_SERIF);
                }
                dialog.dismiss();
            }
        });
    }

    /**
     * Sorts list in place by type 0..5: date created, date updated and title, each ascending and
     * then descending. Any other value sorts by title A-Z but is still stored as SortingType.
     * adapter must already exist, so setListToGridView runs first, as in onResume.
     */
    public void sortList(int type) {
        rltTopSearch.setVisibility(View.GONE);
        switch (type) {
            case 0:
                Collections.sort(list, Note.getDateCreatedAscendComparator());
                break;
            case 1:
                Collections.sort(list, Note.getDateCreatedDecendComparator());
                break;
            case 2:
                Collections.sort(list, Note.getDateUpdatedAscendComparator());
                break;
            case 3:
                Collections.sort(list, Note.getDateUpdatedDecendComparator());
                break;
            case 4:
                Collections.sort(list, Note.getNameAscendComparator());
                break;
            case 5:
                Collections.sort(list, Note.getNameDecendComparator());
                break;
            default:
                Collections.sort(list, Note.getNameAscendComparator());
                break;
        }
        sortingType = type;
        editor.putInt("SortingType", sortingType);
        editor.commit();
        adapter.setSortingType(type);
        // Refilters with an empty query once the new order is in place.
        adapter.getFilter().filter("");
    }

    /**
     * Finds noteId in list by a linear scan. When the id is missing it returns 0, which is also
     * the first note's index, so a miss looks the same as position 0.
     */
    public int getNotePositionInList() {
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).getId() == noteId) {
                return i;
            }
        }

        return 0;
    }

    public void openNote() {
        // Loads the row with _id noteId from the database, copies it into the shared fields and
        // opens the same editor that a grid tap opens. If no row matches, no dialog opens and the
        // cursor and database are still closed at the end.
        SQLiteDatabase sqlDB = new MyDatabase(MainActivity.this).getReadableDatabase();
        Cursor cursor = sqlDB.query("Notes", new String[]{"*"}, //$NON-NLS-1$
                " _id =" + noteId, //$NON-NLS-1$
                null, null, null, null);
        // Looked up here for the page counter; a launch opens this before onResume fills list, so
        // delete looks the note up again.
        final int position = getNotePositionInList();
        if (cursor != null && cursor.getCount() > 0) {
            cursor.moveToFirst();
            editNote = true;
            content = cursor.getString(cursor.getColumnIndex("content"));
            bgColor = cursor.getInt(cursor.getColumnIndex("bgNote"));
            fontColor = cursor.getInt(cursor.getColumnIndex("fontColor"));
            fontStyle = cursor.getInt(cursor.getColumnIndex("fontStyle"));
            fontSize = cursor.getInt(cursor.getColumnIndex("fontSize"));
            alarmID = cursor.getInt(cursor.getColumnIndex("alarmID"));
            reminder = cursor.getLong(cursor.getColumnIndex("reminder"));
            // Clearing the picker fields and alarm_on means saving keeps the stored reminder
            // unless the reminder dialog sets a new one.
            year = month = day = hour = minute = 0;
            alarm_on = false;
            dateCreated = cursor.getLong(cursor.getColumnIndex("dateCreated"));
            dateUpdated = cursor.getLong(cursor.getColumnIndex("dateUpdated"));

            SimpleDateFormat sdf = new SimpleDateFormat("EEEE, dd/MM/yyyy", Locale.ENGLISH);
            noteDate = sdf.format(dateUpdated);
            Date date = new Date(dateUpdated);
            Log.i("date", "date = " + date);

            final Dialog dialog = new Dialog(MainActivity.this, R.style.full_screen_dialog);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(R.layout.dialog_create_note);

            // The banner falls back to AdMob if the Facebook ad reports an error.
            AdView adView = loadFBBannerAd((ViewGroup) dialog.findViewById(R.id.adContainer));
            adView.setAdListener(new AdListener() {
                @Override
                public void onError(Ad ad, AdError adError) {
                    loadAdmobBanner((ViewGroup) dialog.findViewById(R.id.adContainer), AdSize.SMART_BANNER);
                }

                @Override
                public void onAdLoaded(Ad ad) {

                }

                @Override
                public void onAdClicked(Ad ad) {

                }
            });

            dialog.getWindow().setLayout(windowwidth, windowheight);
            dialog.show();
            final EditText editTextContent = (EditText) dialog
                    .findViewById(R.id.editTextContent);
            ImageView noteTapView = (ImageView) dialog.findViewById(R.id.tap);
            tap.setColorFilter(Color.parseColor(note_tap_color[bgColor]), PorterDuff.Mode.SRC_IN);
            noteTapView.setBackgroundDrawable(tap);
            tempDialog = dialog;
            tempEdittext = editTextContent;

            dialog.setOnKeyListener(new OnKeyListener() {

                @Override
                public boolean onKey(DialogInterface dialog, int keyCode,
                                     KeyEvent event) {
                    if (keyCode == KeyEvent.KEYCODE_BACK) {
                        // Back saves with a toast, reloads the grid and closes the editor.
                        updateNote(editTextContent, true);
                        setListToGridView();
                        dialog.dismiss();
                        return true;
                    }
                    return false;
                }

            });

            TextView txtDateUpdated = (TextView) dialog.findViewById(R.id.textViewDateUpdated);
            txtDateUpdated.setText(noteDate);
            ImageView imgDelete = (ImageView) dialog.findViewById(R.id.imageViewDelete);
            imgDelete.setOnClickListener(new OnClickListener() {

                @Override
                public void onClick(View arg0) {
                    AlertDialog.Builder alertDialog = new AlertDialog.Builder(
                            MainActivity.this);
                    alertDialog.setTitle("Delete");
                    alertDialog.setMessage("Really want to delete.");
                    alertDialog.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface Mdialog, int which) {
                            SQLiteDatabase sqlDb = new MyDatabase(MainActivity.this).getWritableDatabase();
                            // Deletes by noteId as it stands when Yes is pressed.
                            int x = sqlDb.delete("Notes", " _id =" + noteId, null);
                            if (x > 0) {

                                Intent intent=new Intent();
                                intent.setAction("android.appwidget.action.APPWIDGET_UPDATE");
                                sendBroadcast(intent);

                                toast("Note successfully deleted.");
                                list.remove(getNotePositionInList());
                                adapter.getFilter().filter("");
                                sqlDb.close();
                                Mdialog.dismiss();
                                dialog.dismiss();
                            } else
                                toast("Operation failed.");
                        }
                    });
                    alertDialog.setNegativeButton("No", new DialogInterface.OnClickListener() {

                        @Override
                        public void onClick(DialogInterface Mdialog, int which) {
                            Mdialog.dismiss();
                        }
                    });
                    alertDialog.show();
                }
            });

            TextView txtPageCount = (TextView) dialog.findViewById(R.id.textViewPageCount);
            // Shows position + 1 over the list size, using whatever list holds at this moment.
            txtPageCount.setText((position + 1) + "/" + list.size());
            editTextContent.setTextSize(fontSize);
            if (fontColor != 0)
                editTextContent.setTextColor(fontColor);
            editTextContent.setText(content);
            TextWatcher textChangeListener = new TextWatcher() {

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    updateNote(editTextContent, false);
                    setListToGridView();
                }

                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void afterTextChanged(Editable s) {
                }
            };
            Typeface font;
            if (listFontStyles.get(fontStyle).equalsIgnoreCase("Default")) {
                font = Typeface.SANS_SERIF;
            } else {
                font = Typeface.createFromAsset(getAssets(), "fonts/"+ listFontStyles.get(fontStyle));
            }
            editTextContent.setTypeface(font);
            final RelativeLayout rltTop = (RelativeLayout) dialog.findViewById(R.id.rltTop);
            final RelativeLayout rltBg = (RelativeLayout) dialog.findViewById(R.id.rltBg);
            final LinearLayout rltBottom = (LinearLayout) dialog.findViewById(R.id.rltBottom);
            String headerColor = listDialogGBColorCodes.get(bgColor).getHeaderColor();
            String bodyColor = listDialogGBColorCodes.get(bgColor).getBodyColor();
            rltTop.setBackgroundColor(Color.parseColor(headerColor));
            rltBg.setBackgroundResource(bgThemes[theme]);
            editTextContent.setBackgroundColor(Color.parseColor(bodyColor));
            final ImageButton btnMenu = (ImageButton) dialog.findViewById(R.id.buttonMenu);
            final ImageButton btnSave = (ImageButton) dialog.findViewById(R.id.buttonSave);
            final ImageButton btnSpeak = (ImageButton) dialog.findViewById(R.id.buttonSpeak);
            setTheamForDialog(imgDelete,new ImageButton[]{btnMenu,btnSave,btnSpeak});

            btnMenu.setOnClickListener(new OnClickListener() {

                @Override
                public void onClick(View v) {
                    final Dialog dialog = new Dialog(MainActivity.this, R.style.TransparentDialog);
                    dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                    dialog.setContentView(R.layout.dialog_menu);
                    dialog.getWindow().setLayout(windowwidth * 4 / 5, (int) (windowheight * 3.5 / 5));
                    dialog.show();

                    ImageView imageview=(ImageView) dialog.findViewById(R.id.menu_line);
                    imageview.setBackgroundColor(themecolor);
                    TextView text = (TextView) dialog.findViewById(R.id.textViewTitle);
                    text.setTextColor(themecolor);
                    ListView listView = (ListView) dialog.findViewById(R.id.listViewMenu);

                    listView.setAdapter(new MenuAdapter(menuItemName, menuIcon));
                    listView.setOnItemClickListener(new OnItemClickListener() {
                        @Override
                        public void onItemClick(AdapterView<?> arg0, View arg1, int position, long arg3) {
                            switch (position) {
                                case 0:
                                    share(editTextContent.getText().toString());
                                    break;
                                case 1:
                                    reminder();
                                    break;
                                case 2:
                                    showColorDialog(rltTop, rltBottom, editTextContent);
                                    break;
                                case 3:
                                    showTextSizeDialog(editTextContent);
                                    break;
                                case 4:
                                    showFontStyleDialog(editTextContent);
                                    break;
                                case 5:
                                    showColorSeekbar(editTextContent);
                            }
                        }
                    });
                }
            });

            btnSave.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Closes only on a successful update. The ad counter below advances in either
                    // case.
                    if (updateNote(editTextContent, true)) {
                        setListToGridView();
                        dialog.dismiss();
                    }else {
                        Log.i("MainActivity", "False");
                    }

                    count++;
                    // show an interstitial on the first save unless the Facebook one was already shown
                    if (count == (fbInterstitialShown? -1 : 1)){
                        if (interstitial != null && interstitial.isLoaded()){
                            interstitial.show();
                            loadAdmobInterstitial();
                        } else if (fbInterstitialAd != null && fbInterstitialAd.isAdLoaded()){
                            fbInterstitialAd.show();
                            loadFBInterstitialAd();
                        }
                    }
                }
            });
            btnSpeak.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    textToSpeech = new TextToSpeech(MainActivity.this, initListener);
                    content = editTextContent.getText().toString();
                }
            });
        }
        cursor.close();
        sqlDB.close();
    }

    /**
     * Rows for sortingTypes. The row equal to sortingType gets the tinted selected icon. It reuses
     * the font style row layout.
     */
    class SortingTypeAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return sortingTypes.length;
        }

        @Override
        public Object getItem(int position) {
            return position;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Inflates a row only when no recycled view is offered and keeps its child views in
            // the tag, so recycled rows skip findViewById.
            if (convertView == null) {
                convertView = LayoutInflater.from(MainActivity.this).inflate(
                        R.layout.list_layout_font_styles, null);
                ViewHolder holder = new ViewHolder();
                holder.txtName = (TextView) convertView
                        .findViewById(R.id.textViewFontName);
                holder.imgSelected = (ImageView) convertView
                        .findViewById(R.id.imageViewSelected);
                convertView.setTag(holder);
            }
            ViewHolder holder = (ViewHolder) convertView.getTag();
            holder.txtName.setText(sortingTypes[position]);
            if (sortingType == position) {
                holder.imgSelected.setImageDrawable(selected);
            } else {
                holder.imgSelected.setImageResource(R.drawable.icon_non_selected);
            }
            return convertView;
        }

        class ViewHolder {
            TextView txtName;
            ImageView imgSelected;
        }
    }

    /**
     * Labels in the order of sortList's cases 0..5.
     */
    String[] sortingTypes = new String[]{"Date Created <0-9>",
            "Date Created <9-0>", "Date Updated <0-9>", "Date Updated <9-0>",
            "Title <A-Z>", "Title <Z-A>"};

    /**
     * Lists the fonts, drawing each name in its own typeface and marking the current fontStyle.
     * createFromAsset loads the font file on every getView call.
     */
    class FontStyleAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return listFontStyles.size();
        }

        @Override
        public Object getItem(int position) {
            return position;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            if (convertView == null) {
                convertView = LayoutInflater.from(MainActivity.this).inflate(
                        R.layout.list_layout_font_styles, null);
                ViewHolder holder = new ViewHolder();
                holder.txtName = (TextView) convertView
                        .findViewById(R.id.textViewFontName);
                holder.imgSelected = (ImageView) convertView
                        .findViewById(R.id.imageViewSelected);
                convertView.setTag(holder);
            }
            ViewHolder holder = (ViewHolder) convertView.getTag();
            Typeface font;

            if (listFontStyles.get(position).equalsIgnoreCase("Default")) {
                font = Typeface.SANS_SERIF;
            } else {
                font = Typeface.createFromAsset(getAssets(), "fonts/"
                        + listFontStyles.get(position));
            }
            holder.txtName.setTypeface(font);
            holder.txtName.setInputType(InputType.TYPE_TEXT_VARIATION_PERSON_NAME);
            holder.txtName.setText(listFontStyles.get(position));
            holder.imgSelected.setBackgroundDrawable(selected);
            if (fontStyle == position)
                holder.imgSelected.setVisibility(View.VISIBLE);
            else
                holder.imgSelected.setVisibility(View.GONE);
            return convertView;
        }

        class ViewHolder {
            TextView txtName;
            ImageView imgSelected;
        }
    }

    /**
     * Header and body color pair for each note color index 0..7, in the same order as the
     * post_notes swatches. ColorSet keeps them as strings, which are parsed with Color.parseColor
     * where they are used.
     */
    public void initializeDialogBGColors() {
        listDialogGBColorCodes.add(new ColorSet("#3f51b5", "#c5ceff"));
        listDialogGBColorCodes.add(new ColorSet("#9e1bbb", "#ec95ff"));
        listDialogGBColorCodes.add(new ColorSet("#e21e6a", "#ffb4d1"));
        listDialogGBColorCodes.add(new ColorSet("#ff5722", "#ffcab9"));
        listDialogGBColorCodes.add(new ColorSet("#ffcf00", "#ffe884"));
        listDialogGBColorCodes.add(new ColorSet("#5677f4", "#b5c4ff"));
        listDialogGBColorCodes.add(new ColorSet("#259b24", "#aeffad"));
        listDialogGBColorCodes.add(new ColorSet("#e51c23", "#ffabae"));
    }

    List<ColorSet> listDialogGBColorCodes = new ArrayList<ColorSet>();

    class ColorSet {
        String headerColor, bodyColor;

        public ColorSet(String headerColor, String bodyColor) {
            this.headerColor = headerColor;
            this.bodyColor = bodyColor;
        }

        public String getHeaderColor() {
            return headerColor;
        }

        public String getBodyColor() {
            return bodyColor;
        }
    }

    public void setListToGridView() {
        // Any touch on the grid hides the side menu. Returning false leaves the grid to handle the
        // touch as usual.
        gridView.setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                menu_layout.setVisibility(View.GONE);
                return false;
            }
        });
        gridView.setOnItemClickListener(onItemClickListener);
        gridView.setOnItemLongClickListener(mOnLongClickListener);
        // Replaces list and the adapter with fresh ones on every call, so positions held from
        // before the call may point at other notes.
        list = getListOfNotes();
        if (list != null) {
            adapter = new Adapter(this, list);
            gridView.setAdapter(adapter);
        } else {
            CustomToast.showToast(this, "No Note Created Till Now",theme);
        }
    }

    /**
     * Reads every row in table order into a new list. The date columns are read as text and parsed
     * with Long.parseLong, so a null or non-numeric date throws NumberFormatException. An empty
     * table gives an empty list.
     */
    public List<Note> getListOfNotes() {

        List<Note> list = new ArrayList<Note>();
        SQLiteDatabase sqlDb = new MyDatabase(MainActivity.this).getReadableDatabase();
        Cursor cursor = sqlDb.query("Notes", new String[]{"*"}, null, null,null, null, null);
        if (cursor != null && cursor.getCount() > 0) {
            // A new cursor sits before the first row, so moveToNext visits every row starting with
            // the first.
            while (cursor.moveToNext()) {
                list.add(new Note(cursor.getInt(cursor.getColumnIndex("_id")),
                        cursor.getString(cursor.getColumnIndex("content")),
                        cursor.getInt(cursor.getColumnIndex("bgNote")),
                        cursor.getInt(cursor.getColumnIndex("fontColor")),
                        cursor.getInt(cursor.getColumnIndex("fontStyle")),
                        cursor.getInt(cursor.getColumnIndex("fontSize")),
                        cursor.getInt(cursor.getColumnIndex("alarmID")),
                        cursor.getLong(cursor.getColumnIndex("reminder")),
                        Long.parseLong(cursor.getString(cursor.getColumnIndex("dateCreated"))),
                        Long.parseLong(cursor.getString(cursor.getColumnIndex("dateUpdated")))));
            }
            cursor.close();
            sqlDb.close();
            return list;
        } else {
            if (cursor != null) cursor.close();
            sqlDb.close();
            return list;
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.activity_main, menu);
        return true;
    }

    /**
     * Shows msg through CustomToast with the current theme index.
     */
    public void toast(String msg) {

        CustomToast.showToast(this, msg, theme);
    }

    /**
     * Rows for a menu from parallel name and icon arrays. The row count comes from the icon array,
     * so the name array needs at least as many entries.
     */
    class MenuAdapter extends BaseAdapter {

        String[] menuName;
        int[] menuIcon;

        public MenuAdapter(String[] name, int[] icon) {
            menuName = name;
            menuIcon = icon;
        }

        @Override
        public int getCount() {
            return menuIcon.length;
        }

        @Override
        public Object getItem(int position) {
            return position;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            if (convertView == null) {
                convertView = LayoutInflater.from(MainActivity.this).inflate(R.layout.list_layout_menu_item, null);
                ViewHolder holder = new ViewHolder();
                holder.txtName = (TextView) convertView.findViewById(R.id.textViewName);
                holder.imgIcon = (ImageView) convertView.findViewById(R.id.imageViewIcon);
                convertView.setTag(holder);
            }
            ViewHolder holder = (ViewHolder) convertView.getTag();
            String name = menuItemName[position];
            Log.i("MainActivity", "name = " + name);
            holder.txtName.setText(menuName[position]);
            holder.imgIcon.setImageResource(menuIcon[position]);
            return convertView;
        }

        class ViewHolder {
            TextView txtName, title;
            ImageView imgIcon;
        }
    }

    /**
     * One new ImageView per swatch, with no recycling. A swatch's position is the color index that
     * gets stored as bgNote.
     */
    class BGColorAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return post_notes.length;
        }

        @Override
        public Object getItem(int position) {
            return position;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ImageView imageView = new ImageView(MainActivity.this);
            imageView.setImageResource(post_notes[position]);
            return imageView;
        }

    }

    /**
     * Swatch images in color index order, matching listDialogGBColorCodes and note_tap_color.
     */
    int[] post_notes = new int[]{R.drawable.post_note_2,
            R.drawable.post_note_1, R.drawable.post_note_3,
            R.drawable.post_note_4, R.drawable.post_note_5,
            R.drawable.post_note_6, R.drawable.post_note_7,
            R.drawable.post_note_8};

    /**
     * Cleared in onCreate when the launch opens a note, which keeps the interstitial listener from
     * being attached.
     */
    private boolean showInterstitial = true;

    /**
     * Back first closes an open search bar. The first exit from the main screen only stores
     * Show_Dialog and leaves. Later exits show backPressDialog, whose ok button finishes the
     * activity.
     */
    @Override
    public void onBackPressed() {
        if (rltTopSearch.getVisibility() == View.VISIBLE) {
            rltTopSearch.setVisibility(View.GONE);
        } else if (shrd.getBoolean("Show_Dialog", false)) {
            backPressDialog.show();
        } else {
            editor.putBoolean("Show_Dialog", true).commit();
            super.onBackPressed();
        }
    }

    /**
     * Handles the side menu items: export, import, backup history and theme.
     */
    View.OnClickListener menuItemListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.export: {
                    menu_layout.setVisibility(View.GONE);
                    final Dialog dialog = new Dialog(MainActivity.this, R.style.TransparentDialog);
                    dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                    dialog.setContentView(R.layout.export_layout);
                    // The export dialog is a square 4/5 of the display width on each side.
                    dialog.getWindow().setLayout(windowwidth * 4 / 5, windowwidth * 4 / 5);
                    ImageView imageview=(ImageView) dialog.findViewById(R.id.export_line);
                    imageview.setBackgroundColor(themecolor);
                    dialog.show();

                    // Backups go to a folder named after the app at the external storage root.
                    // mkdir creates that one folder and no parent folders.
                    path = Environment.getExternalStorageDirectory().getAbsolutePath() + "/";
                    appName = getResources().getString(R.string.app_name);
                    path = path + appName + "/";
                    File pathFile = new File(path);

                    if (!pathFile.exists()) pathFile.mkdir();

                    final TextView path_textview = (TextView) dialog.findViewById(R.id.path_textview);
                    path_textview.setText(path);
                    final Calendar c = Calendar.getInstance();
                    Button cancel = (Button) dialog.findViewById(R.id.cancel);
                    Button create = (Button) dialog.findViewById(R.id.create);

                    cancel.setBackgroundColor(themecolor);
                    create.setBackgroundColor(themecolor);
                    path_textview.setTextColor(themecolor);
                    final EditText file_name = (EditText) dialog.findViewById(R.id.file_name);
                    // The default name is backup_ followed by the day of the month, so "backup_7"
                    // on the 7th.
                    file_name.setText("backup_" + c.get(Calendar.DAY_OF_MONTH));
                    file_name.setTextColor(themecolor);
                    create.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {

                            // The name is appended to the shared path together with .xml, giving
                            // the storage root, the app folder and then "backup_7.xml". exportDB
                            // reads path, and its call to addHistoryToList resets path to the
                            // folder afterwards.
                            path = path + file_name.getText().toString() + ".xml";
                            exportDB();
                            dialog.dismiss();
                        }
                    });

                    cancel.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            dialog.dismiss();
                        }
                    });
                    break;
                }

                case R.id.import_db:
                    menu_layout.setVisibility(View.GONE);
                    // Accepts any file type. The result comes back through onActivityResult.
                    Intent fileIntent = new Intent(Intent.ACTION_GET_CONTENT);
                    fileIntent.setType("*/*");
                    startActivityForResult(fileIntent, REQUESTCODE_PICK_FILE);
                    break;

                case R.id.backup_history: {
                    menu_layout.setVisibility(View.GONE);
                    final Dialog backup_history = new Dialog(MainActivity.this, R.style.TransparentDialog);
                    backup_history.requestWindowFeature(Window.FEATURE_NO_TITLE);
                    backup_history.setContentView(R.layout.backup_history);
                    // The history dialog takes 90% of the width and 3/4 of the height.
                    backup_history.getWindow().setLayout((int) (windowwidth * 0.9), windowheight * 3 / 4);
                    ListView listView = (ListView) backup_history.findViewById(R.id.listview);
                    TextView textpath = (TextView) backup_history.findViewById(R.id.path);
                    TextView textName = (TextView) backup_history.findViewById(R.id.name);
                    textName.setTextColor(themecolor);
                    TextView textDate = (TextView) backup_history.findViewById(R.id.date);
                    textDate.setTextColor(themecolor);
                    ImageView imageview=(ImageView) backup_history.findViewById(R.id.backup_line);
                    imageview.setBackgroundColor(themecolor);
                    // HistoryAdapter receives the lists that addHistoryToList last filled.
                    HistoryAdapter adapter = new HistoryAdapter(MainActivity.this, pathList, dateList);
                    textpath.setTextColor(themecolor);
                    listView.setAdapter(adapter);

                    path = Environment.getExternalStorageDirectory().getAbsolutePath() + "/";
                    appName = getResources().getString(R.string.app_name);
                    path = path + appName + "/";

                    // The folder path is shown only when at least one backup is listed.
                    if (adapter.getCount() > 0) {
                        textpath.setText(path);
                    }
                    backup_history.show();
                    break;
                }

                case R.id.themes:
                    changeTheame();
                    break;
            }
        }

    };


    /**
     * Counts editor saves for the interstitial check. It is static, so it lasts for the whole
     * process.
     */
    static public int count = 0;

    /**
     * Appends every note from the backup XML as a new row, so importing the same file twice
     * duplicates notes. The picker's URI, a file or a content one, is opened through the content
     * resolver. The database is closed in finally, including after the early return for an
     * unparseable file.
     */
    void importDB(SQLiteDatabase db, Uri uri) {
        XMLParser parser = new XMLParser();
        try {
            InputStream fileInputStream = getContentResolver().openInputStream(uri);
            if (fileInputStream != null) {
                List<XMLParserObject> posts = parser.parse(fileInputStream);
                if(posts==null) {
                    toast("Corrupted file or some other file");
                    return;
                }
                // Each parsed field maps to the column of the same name. dateUpdated comes from
                // the file, not from the import time.
                for (XMLParserObject post : posts) {
                    ContentValues values = new ContentValues();
                    values.put("content",post.getContent());
                    values.put("bgNote",post.getBgNote());
                    values.put("fontColor",post.getFontColor());
                    values.put("fontStyle",post.getFontStyle());
                    values.put("fontSize",post.getFontSize());
                    values.put("reminder",post.getReminder());
                    values.put("alarmID",post.getAlarmID());
                    values.put("dateCreated",post.getDateCreated());
                    long t = System.currentTimeMillis();
                    Log.i("date", "t save = " + t);
                    values.put("dateUpdated",post.getDateUpdated());
                    db.insert("Notes",null,values);
                    // The grid is reloaded after each insert, so the imported notes appear as they
                    // are added.
                    setListToGridView();
                }
            } else {
              toast("XML file not found");
            }
        } catch (FileNotFoundException e) {
            toast("XML file not found");
        } catch (IOException e) {
            e.printStackTrace();
            toast("Could not read the file");
        } finally {
            db.close();
        }
    }

    /**
     * DatabaseDump writes the database to path. Success is judged by the file existing afterwards,
     * and in that case the history lists are refreshed and the full path is shown.
     */
    void exportDB() {
        DatabaseDump databaseDump = new DatabaseDump(new MyDatabase(this).getWritableDatabase(), path);
        databaseDump.exportData();
        File file = new File(path);
        if (file.exists()) {
            addHistoryToList();
            CustomToast.showToast(this, "DB file successfully saved at location : " + path, theme);
        }
    }

    /**
     * Lists every entry in the backup folder together with Date.toString of its modification time.
     * pathList[i] and dateList[i] describe the same file. A missing folder leaves both lists
     * empty.
     */
    void addHistoryToList() {
        pathList.clear();
        dateList.clear();
        path = Environment.getExternalStorageDirectory().getAbsolutePath() + "/";
        appName = getResources().getString(R.string.app_name);
        path = path + appName + "/";
        File pathFile = new File(path);
        if (pathFile.exists()) {
            File files[] = pathFile.listFiles();

            for (int i = 0; i < files.length; i++) {
                pathList.add(files[i].getName());
                Date lastModDate = new Date(files[i].lastModified());
                dateList.add(lastModDate.toString());
            }
        }
    }

    void checkFileExplorerPresent() {
        PackageManager packageManager = getPackageManager();
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType("file/*");
        List<ResolveInfo> list = packageManager.queryIntentActivities(intent,
                PackageManager.GET_ACTIVITIES);
        if (list.size() > 0) {
            //file manager available

        } else {
            //file manager not available
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        // Any result that carries data starts an import from data.getData(). importDB closes the
        // database it is given.
        if (data != null) {
            SQLiteDatabase db = new MyDatabase(getApplicationContext()).getWritableDatabase();
            if (db != null) {
                Toast.makeText(this, "Database is created!", Toast.LENGTH_SHORT).show();
                importDB(db, data.getData());
            } else {
                Toast.makeText(this, "Error creating database!", Toast.LENGTH_SHORT).show();
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }
}
