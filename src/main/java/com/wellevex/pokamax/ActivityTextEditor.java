/*
 * An Android activity that edits one piece of card text, with its font size, typeface and color,
 * and returns all of them to the caller as a result. onCreate sets up the toolbar, the text field
 * and their listeners, then runs initSpinner to fill the size and font adapters before
 * initSelected applies the values from the launching intent. That order matters because
 * initSelected looks up the incoming font in the font adapter. The color picker dialog reports
 * back through onColorChanged, which updates selectedColor and the preview colors. The ISFRONTCARD
 * extra decides which fonts, palettes and background contrast rule are used, and both the OK icon
 * and the back button finish through sendResult.
 */
package com.wellevex.pokamax;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.wellevex.pokamax.database.DaoMaster;
import com.wellevex.pokamax.database.DaoSession;
import com.wellevex.pokamax.database.Database;
import com.wellevex.pokamax.database.Font;
import com.wellevex.pokamax.database.FontDao;
import com.wellevex.pokamax.utils.Analytics;
import com.wellevex.pokamax.utils.Utils;
import com.wellevex.pokamax.views.AutoResizeTextView;
import com.wellevex.pokamax.views.EditTextWithoutEmojis;

import io.github.inflationx.viewpump.ViewPumpContextWrapper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.dmfs.android.colorpicker.ColorPickerDialogFragment;
import org.dmfs.android.colorpicker.palettes.AbstractPalette;
import org.dmfs.android.colorpicker.palettes.ArrayPalette;

/**
 * Implements the picker's result listener so a shown ColorPickerDialogFragment calls
 * onColorChanged or onColorDialogCancelled on this activity.
 */
public class ActivityTextEditor extends AppCompatActivity implements ColorPickerDialogFragment.ColorDialogResultListener {

    private EditTextWithoutEmojis textField;
    private Spinner textSize, textTypeface;
    private Button textColor;
    private SizeSpinnerAdapter ssa;
    private FontSpinnerAdapter fsa;
    private ColorPickerDialogFragment pickColor;
    private ArrayList<String> textSizeList = new ArrayList<>();

    private DaoMaster daoMaster;
    private DaoSession daoSession;
    private FontDao fontDao;
    /**
     * Color sent back as TEXTCOLOR; it starts from the intent extra and is replaced by each color
     * the picker reports.
     */
    private int selectedColor;
    private ImageView back, ok, trash;
    private RelativeLayout content;
    private Utils utils;
    /**
     * True until the font spinner's first onItemSelected call; that first call is skipped, and
     * only later selections change the field's typeface.
     */
    private Boolean initalSelector = Boolean.valueOf(true);
    private Boolean isFrontcard;
    /**
     * Rebuilt by createColorPalates each time the color button is tapped.
     */
    private ArrayList<AbstractPalette> pallate = new ArrayList<>();

    @Override
    public void onCreate(Bundle pSavedInstanceState) {
        super.onCreate(pSavedInstanceState);

        setContentView(R.layout.activity_texteditor);

        // The shared database from the Database singleton is wrapped in a DaoMaster; its session
        // supplies the FontDao that initSpinner queries.
        daoMaster = new DaoMaster(Database.getInstance(this).getDb());
        utils = new Utils(this);
        daoSession = daoMaster.newSession();
        fontDao = daoSession.getFontDao();

        // A missing extra means false, which selects the back-card fonts, palettes and background.
        isFrontcard = getIntent().getBooleanExtra("ISFRONTCARD", false);

        Toolbar toolbar = findViewById(R.id.toolbar);

        // The toolbar icons and their listeners are set up only when the layout provides a
        // toolbar.
        if (toolbar != null) {

            setSupportActionBar(toolbar);

            back = toolbar.findViewById(R.id.back);
            // The back icon is hidden, so the user leaves through OK or the system back button,
            // and both call sendResult.
            back.setVisibility(View.INVISIBLE);
            ok = toolbar.findViewById(R.id.ok);
            trash = toolbar.findViewById(R.id.image_trash);

            TextView textView = toolbar.findViewById(R.id.title);
            textView.setText(R.string.texteditor_title);

            trash.setOnClickListener(new View.OnClickListener() {
                public void onClick(View view) {
                    // Asks for confirmation before the text is wiped.
                    AlertDialog.Builder builder = new AlertDialog.Builder(ActivityTextEditor.this, 5);
                    builder.setTitle(getString(R.string.texteditor_delete_title));
                    builder.setMessage(getString(R.string.texteditor_delete_message));
                    builder.setNegativeButton(R.string.generell_cancel, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    });
                    builder.setPositiveButton(R.string.generell_ok, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // Clearing the text fires the TextWatcher below, which then hides the
                            // trash icon.
                            textField.setText("");
                        }
                    });
                    builder.show();
                }
            });
        }

        ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                sendResult();
            }
        });

        textSize = findViewById(R.id.fontSize);
        textTypeface = findViewById(R.id.fontTypeface);
        textColor = findViewById(R.id.fontColor);
        textField = findViewById(R.id.textfield);
        content = findViewById(R.id.texteditor_content);

        textField.addTextChangedListener(new TextWatcher() {
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The trash icon is shown only while the field holds at least one character.
                if ((s.toString()).length() > 0) {
                    trash.setVisibility(View.VISIBLE);
                } else {
                    trash.setVisibility(View.GONE);
                }
            }

            public void afterTextChanged(Editable s) {
            }
        });

        textField.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent event) {
                // Stops parent views from intercepting the gesture while the finger is down, so a
                // long text can scroll inside the field; ACTION_MASK strips the pointer-index bits
                // before the action is compared.
                view.getParent().requestDisallowInterceptTouchEvent(true);

                switch (event.getAction() & MotionEvent.ACTION_MASK) {
                    case MotionEvent.ACTION_UP:
                        view.getParent().requestDisallowInterceptTouchEvent(false);
                        break;
                }

                // Returning false leaves the touch for the EditText's own handling.
                return false;
            }

        });

        // initSpinner must run first because initSelected selects a position in fsa.
        initSpinner();
        initSelected();
    }

    private void initSelected() {
        Font textfont = (Font) getIntent().getSerializableExtra("TEXTFONT");
        // A missing TEXTCOLOR extra gives 0, which is fully transparent black.
        selectedColor = getIntent().getIntExtra("TEXTCOLOR", 0x0);

        textColor.setBackgroundColor(getIntent().getIntExtra("TEXTCOLOR", 0x0));
        // The incoming font is matched by name in the font adapter, and its position becomes the
        // spinner selection.
        textTypeface.setSelection(fsa.indexOf(textfont));

        // Leading and trailing whitespace is trimmed from the incoming text.
        textField.setText(getIntent().getExtras().getString("TEXT", "").trim());
        textField.setTextColor(getIntent().getIntExtra("TEXTCOLOR", 0x0));
        // The label on the color button and the editor background are both derived from the text
        // color, so the text stays readable.
        textColor.setTextColor(getContrastColor(textField.getCurrentTextColor()));
        content.setBackgroundColor(getContrastColorBackground(textField.getCurrentTextColor()));

        // The field's typeface changes only when a font was passed in.
        if (textfont != null) {
            textField.setTypeface(textfont.getTypeFace(this));
        }
    }

    private void initSpinner() {
        ssa = new ActivityTextEditor.SizeSpinnerAdapter();
        // Each entry in the resource string array must parse as a float, because addItems calls
        // Float.parseFloat on it.
        textSizeList.addAll(Arrays.asList(getResources().getStringArray(R.array.frontcard_textsizes)));
        ssa.addItems(textSizeList);
        textSize.setAdapter(ssa);

        fsa = new ActivityTextEditor.FontSpinnerAdapter();

        // The front card gets every font sorted by name; otherwise only fonts that are from the
        // server or not marked as front-card fonts are listed.
        if (isFrontcard) {
            fsa.addItems(fontDao.queryBuilder().orderAsc(FontDao.Properties.Name).build().list());
        } else {
            fsa.addItems(fontDao.queryBuilder().whereOr(FontDao.Properties.FromServer.eq(true), FontDao.Properties.FrontcardFont.eq(false)).orderAsc(FontDao.Properties.Name).build().list());
        }

        textTypeface.setAdapter(fsa);

        textTypeface.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                if (!initalSelector) {
                    FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(
                            ViewGroup.LayoutParams.MATCH_PARENT,
                            ViewGroup.LayoutParams.WRAP_CONTENT);

                    // Spinner position i is the same index in fsa's list.
                    Font f = (Font) fsa.getItem(i);

                    if (f != null) {
                        textField.setTypeface(f.getTypeFace(ActivityTextEditor.this));
                    }
                }

                // Cleared after every call, so only the first selection event is ignored.
                initalSelector = false;
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {
            }
        });

        textColor.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A new dialog fragment is made on each tap, with freshly built palettes.
                pickColor = new ColorPickerDialogFragment();

                createColorPalates();

                pickColor.setPalettes(pallate.toArray(new AbstractPalette[pallate.size()]));
                pickColor.show(getSupportFragmentManager(), "");
            }
        });
    }

    private void createColorPalates() {
        // Cleared first so repeated taps don't pile up duplicate palettes.
        pallate.clear();

        // The front card gets eight named palettes from resource color arrays, and the back card
        // gets two.
        if (isFrontcard) {
            pallate.add(new ArrayPalette("baw", "Black and White", getResources().getIntArray(R.array.base_palette_colors_frontcard_bw), 5));
            pallate.add(new ArrayPalette("rom", "Romantic", getResources().getIntArray(R.array.base_palette_colors_frontcard_rom), 5));
            pallate.add(new ArrayPalette("fes", "Festival", getResources().getIntArray(R.array.base_palette_colors_frontcard_festival), 5));
            pallate.add(new ArrayPalette("pink", "Pink", getResources().getIntArray(R.array.base_palette_colors_frontcard_pink), 5));
            pallate.add(new ArrayPalette("cute", "Cute", getResources().getIntArray(R.array.base_palette_colors_frontcard_cute), 5));
            pallate.add(new ArrayPalette("beige", "Beigetone", getResources().getIntArray(R.array.base_palette_colors_frontcard_beigetone), 5));
            pallate.add(new ArrayPalette("neutral", "Neutral", getResources().getIntArray(R.array.base_palette_colors_frontcard_neutral), 5));
            pallate.add(new ArrayPalette("ease", "Ease", getResources().getIntArray(R.array.base_palette_colors_frontcard_ease), 5));
        } else {
            pallate.add(new ArrayPalette("rich", "Rich", getResources().getIntArray(R.array.base_palette_colors_backcard_rich), 5));
            pallate.add(new ArrayPalette("metallic", "Metallic", getResources().getIntArray(R.array.base_palette_colors_backcard_metallic), 5));
        }
    }

    /**
     * The result uses the same extra keys the activity reads on start, so the caller can pass the
     * values straight back in next time.
     */
    private void sendResult() {
        Intent data = new Intent();
        data.putExtra("TEXT", textField.getText().toString());
        // The cast holds because SizeSpinnerAdapter stores only Float items.
        data.putExtra("TEXTSIZE", (Float) textSize.getSelectedItem());
        data.putExtra("TEXTCOLOR", selectedColor);
        // The selected Font goes back as a Serializable extra, the same form initSelected reads it
        // in.
        data.putExtra("TEXTFONT", (Font) textTypeface.getSelectedItem());

        // The result is always RESULT_OK, including when the user presses back.
        setResult(RESULT_OK, data);
        finish();
    }

    @Override
    public void onColorChanged(int pColor, String cat, String name, String subName) {
        // Stored so sendResult returns the picked color even though the field itself already shows
        // it.
        selectedColor = pColor;

        textColor.setBackgroundColor(pColor);
        textField.setTextColor(pColor);
        content.setBackgroundColor(getContrastColorBackground(pColor));
        textColor.setTextColor(getContrastColor(pColor));

        // Gives focus and the keyboard back to the text field once the picker closes.
        utils.showKeyboard(textField);
        textField.performClick();
    }

    /**
     * Returns black or white for text drawn on pColor, based on a brightness score weighted
     * 299/587/114 per thousand for red, green and blue. The sum is divided as an int before it
     * becomes a double, so y is truncated. For red (255,0,0), 76245/1000 gives 76, which returns
     * WHITE. For yellow (255,255,0), 225930/1000 gives 225, which returns BLACK.
     */
    private int getContrastColor(int pColor) {
        double y = (299 * Color.red(pColor) + 587 * Color.green(pColor) + 114 * Color.blue(pColor)) / 1000;

        if (y >= 128) {
            return Color.BLACK;
        } else {
            return Color.WHITE;
        }

    }

    /**
     * Uses the same truncated brightness score. On a front card, bright text (y >= 128) gets a
     * dark gray editor background and dark text gets the app background; for example, white text
     * scores 255 and gets DKGRAY. A back card always gets the app background.
     */
    private int getContrastColorBackground(int pColor) {
        double y = (299 * Color.red(pColor) + 587 * Color.green(pColor) + 114 * Color.blue(pColor)) / 1000;

        if (isFrontcard) {
            if (y >= 128) {
                return Color.DKGRAY;
            } else {
                return getResources().getColor(R.color.background);
            }

        } else {
            return getResources().getColor(R.color.background);
        }
    }

    @Override
    public void onBackPressed() {
        sendResult();
    }

    @Override
    public void onColorDialogCancelled() {
        // A cancelled picker still puts the keyboard back on the text field.
        utils.showKeyboard(textField);
        textField.performClick();
    }

    @Override
    public void onPause() {
        super.onPause();
        // The keyboard is hidden whenever the activity leaves the foreground.
        utils.closeKeyboard(textField);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Logs a page view on every resume, not only on first open.
        Analytics.getInstance(this).analyze_Page("ActivityTextEditor");
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        // Wrapping the base context lets ViewPump's interceptors act on every view this activity
        // inflates.
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase));
    }

    /**
     * Holds font sizes as Float values parsed from strings, and shows each one through
     * String.valueOf.
     */
    private class SizeSpinnerAdapter extends BaseAdapter {

        private List<Float> mItems;

        public SizeSpinnerAdapter() {
            mItems = new ArrayList<>();
        }

        public void clear() {
            mItems.clear();
        }

        /**
         * Uses Float.equals, so a size matches only when its float value is exactly the same.
         */
        public int indexOf(Float item) {
            return mItems.indexOf(item);
        }

        public void addItem(Float item) {
            mItems.add(item);
        }

        public void addItems(List<String> items) {
            for (int i = 0; i < items.size(); i++) {
                addItem(Float.parseFloat(items.get(i)));
            }
        }

        public int getCount() {
            return mItems.size();
        }

        public Object getItem(int position) {
            return mItems.get(position);
        }

        public long getItemId(int position) {
            return position;
        }

        public View getDropDownView(int position, View convertView, ViewGroup parent) {

            // The tag tells the two row layouts apart, so a recycled view of the other kind is
            // inflated anew instead of reused.
            if (convertView == null || !convertView.getTag().toString().equals("DROPDOWN")) {
                convertView = getLayoutInflater().inflate(R.layout.spinner_dropdown_item, parent, false);
                convertView.setTag("DROPDOWN");
            }

            TextView textView = convertView.findViewById(R.id.ddTv);
            // String.valueOf on a Float always prints a decimal point; for example, 12 appears as
            // "12.0".
            textView.setText("" + String.valueOf(mItems.get(position)));

            return convertView;
        }

        public View getView(int position, View convertView, ViewGroup parent) {

            if (convertView == null || !convertView.getTag().toString().equals("NON_DROPDOWN")) {
                convertView = getLayoutInflater().inflate(R.layout.spinner_first_item, parent, false);
                convertView.setTag("NON_DROPDOWN");
            }

            TextView textView = convertView.findViewById(R.id.firstTv);
            textView.setText("" + String.valueOf(mItems.get(position)));

            return convertView;
        }
    }

    /**
     * Lists Font records and shows each row in its own typeface.
     */
    private class FontSpinnerAdapter extends BaseAdapter {

        private List<Font> mItems;

        public FontSpinnerAdapter() {
            mItems = new ArrayList<>();
        }

        public void clear() {
            mItems.clear();
        }

        /**
         * Matches by name rather than object identity, so a Font read back from the intent still
         * finds its row. When no name matches, or item is null, it falls back to the list's
         * equals-based indexOf, which returns -1 if the font is absent.
         */
        public int indexOf(Font item) {

            for (int i = 0; i < mItems.size(); i++) {
                if (item != null && item.getName().equals(mItems.get(i).getName())) {
                    return i;
                }
            }

            return mItems.indexOf(item);
        }

        public void addItem(Font item) {
            mItems.add(item);
        }

        public void addItems(List<Font> items) {
            mItems.addAll(items);
        }

        public int getCount() {
            return mItems.size();
        }

        public Object getItem(int position) {
            return mItems.get(position);
        }

        public long getItemId(int position) {
            return position;
        }

        public View getDropDownView(int position, View convertView, ViewGroup parent) {

            if (convertView == null || !convertView.getTag().toString().equals("DROPDOWN")) {
                convertView = getLayoutInflater().inflate(R.layout.spinner_dropdown_item, parent, false);
                convertView.setTag("DROPDOWN");
            }

            Font f = mItems.get(position);

            TextView textView = convertView.findViewById(R.id.ddTv);

            // Each dropdown row previews its font by drawing the name in that typeface.
            textView.setTypeface(f.getTypeFace(ActivityTextEditor.this));
            textView.setText(f.getName());

            return convertView;
        }

        public View getView(int position, View convertView, ViewGroup parent) {

            if (convertView == null || !convertView.getTag().toString().equals("NON_DROPDOWN")) {
                convertView = getLayoutInflater().inflate(R.layout.spinner_first_item, parent, false);
                convertView.setTag("NON_DROPDOWN");
            }

            Font f = mItems.get(position);

            AutoResizeTextView textView = convertView.findViewById(R.id.firstTv);

            // A font with this name, matched ignoring case, gets a top padding of -15dp converted
            // to pixels; every other font resets the padding to zero, because recycled views may
            // still carry the old padding.
            if (f.getName().equalsIgnoreCase("Scriptina")) {
                textView.setPadding(0, utils.dpToPx(-15), 0, 0);
            } else {
                textView.setPadding(0, 0, 0, 0);
            }

            if (f != null) {
                textView.setTypeface(f.getTypeFace(ActivityTextEditor.this));
            }

            textView.setText(f.getName());

            // The text view takes this tap for itself, so it forwards the tap to the spinner,
            // which then opens its dropdown.
            textView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    textTypeface.performClick();
                }
            });

            return convertView;
        }
    }
}
