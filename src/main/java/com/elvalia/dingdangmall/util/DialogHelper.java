/*
 * Builds and shows the app's dialogs for one Activity and sends every user choice back through one
 * BaseView2 callback, keyed by a tag string the caller passes in. Simple confirm, list,
 * single-choice and text-input prompts use the MaterialDialog builder. The other dialogs inflate a
 * custom layout into a plain Dialog, wire its buttons, and many then pin the window to the bottom
 * and stretch it to the screen width. Multi-step pickers keep their progress in one-element final
 * arrays captured by the listeners, refilling one shared list and calling notifyDataSetChanged at
 * each step. Counter sheets recompute a price on every edit, and area lists are read from
 * RegionDatabase through queryAreas.
 */
package com.elvalia.dingdangmall.util;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.Rect;
import android.net.Uri;
import android.support.annotation.NonNull;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.GravityEnum;
import com.afollestad.materialdialogs.MaterialDialog;
import com.elvalia.dingdangmall.R;
import com.elvalia.dingdangmall.adapter.CommonAdapter;
import com.elvalia.dingdangmall.adapter.RecyclerCommonAdapter;
import com.elvalia.dingdangmall.adapter.ViewHolder;
import com.elvalia.dingdangmall.base.AppConstants;
import com.elvalia.dingdangmall.callback.BaseView2;
import com.elvalia.dingdangmall.db.RegionDatabase;
import com.elvalia.dingdangmall.model.Area;
import com.elvalia.dingdangmall.model.CardEntity;
import com.elvalia.dingdangmall.model.CleaningBlock;
import com.elvalia.dingdangmall.model.CleaningPayInfo;
import com.elvalia.dingdangmall.model.CleaningPayInfoNew;
import com.elvalia.dingdangmall.model.CleaningPayInfoNewDetail;
import com.elvalia.dingdangmall.model.CouponExchange;
import com.elvalia.dingdangmall.model.CouponNew;
import com.elvalia.dingdangmall.model.PayCard;
import com.elvalia.dingdangmall.model.PayCardAll;
import com.elvalia.dingdangmall.model.Range;
import com.elvalia.dingdangmall.model.Taocan;
import com.elvalia.dingdangmall.model.WorkerSkill;
import com.elvalia.dingdangmall.model.WorkerSkill2;
import com.elvalia.dingdangmall.view.MyMesureListView;
import com.elvalia.dingdangmall.view.wheelview.LoopView;
import com.elvalia.dingdangmall.view.wheelview.LoopViewListener;
import com.facebook.drawee.view.SimpleDraweeView;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * Each instance stays bound to one Activity and one callback for its whole life. No show method
 * returns a result; results arrive only through the callback's handleEvent overloads, and the
 * first argument of every such call is the tag or key passed to the show method.
 */
public class DialogHelper {

    /**
     * Context for every dialog. It inflates the layouts, supplies display metrics for the
     * full-width sheets, shows toasts, raises and hides the keyboard, and opens RegionDatabase for
     * area lookups.
     */
    private Activity activity;

    /**
     * Receives every result. Many handlers check it for null, skip the event if it is null and
     * still dismiss. Others call it directly: the order-tips, share, face, working-hours,
     * worker-time, unlock, success, pay-card, keeper-exchange and worker-complete dialogs. Those
     * dialogs need a non-null callback.
     */
    private BaseView2 callback;

    public DialogHelper(Activity activity,BaseView2 callback){
        this.activity = activity;
        this.callback = callback;
    }

    /**
     * Returns the loading dialog without showing it, so the caller decides when to show and
     * dismiss it. The window is centered and the dim behind it is set to 0.1, a very light shade,
     * so the screen underneath stays readable.
     */
    public Dialog createLoadingDialog() {
        Dialog dialog = new Dialog(activity, R.style.LoadingDialogStyle);
        dialog.setContentView(LayoutInflater.from(activity).inflate(R.layout.dialog_loading, null, false));
        Window mWindow = dialog.getWindow();
        mWindow.setGravity(Gravity.CENTER);
        mWindow.setDimAmount(0.1f);
        return dialog;
    }

    /**
     * Plain item list with no buttons. Tapping an item reports its index and its text under tag.
     * Closing the list any other way reports nothing.
     */
    public void showListDialog(final String tag,String[] listArray){
        new MaterialDialog.Builder(activity)
                .items(listArray)
                .itemsCallback(new MaterialDialog.ListCallback() {
                    @Override
                    public void onSelection(MaterialDialog materialDialog, View view, int i, CharSequence charSequence) {
                        if (callback != null)callback.handleEvent(tag, i, charSequence);
                    }
                })
                .show();
    }

    /**
     * Same as showListDialog with a title added. The cast only selects the title(CharSequence)
     * overload, so the string is used as the title text and not as a resource id.
     */
    public void showListDialogWithTitle(final String tag,String title,String[] listArray){
        new MaterialDialog.Builder(activity)
                .title((CharSequence) title)
                .items(listArray)
                .itemsCallback(new MaterialDialog.ListCallback() {
                    @Override
                    public void onSelection(MaterialDialog materialDialog, View view, int i, CharSequence charSequence) {
                        if (callback != null)callback.handleEvent(tag, i, charSequence);
                    }
                })
                .show();
    }

    /**
     * Single-choice list that starts with item 0 checked. The extra value is passed back unchanged
     * as the fourth handleEvent argument, after the index and the text, so the receiver can tell
     * which call opened the list.
     */
    public void showListDialogWithTag(final String tag,String[] listArray,final int extra){
        new MaterialDialog.Builder(activity)
                .items(listArray)
                .itemsCallbackSingleChoice(0, new MaterialDialog.ListCallbackSingleChoice() {
                    @Override
                    public boolean onSelection(MaterialDialog materialDialog, View view, int i, CharSequence charSequence) {
                        // Returning true tells the library to accept the newly checked item. The
                        // event is sent before that, with the index and text the library supplies.
                        if (callback != null)callback.handleEvent(tag, i, charSequence, extra);
                        return true;
                    }
                })
                .positiveText("确定")
                .negativeText("取消")
                .show();
    }

    /**
     * Titled single-choice list. Item 0 is preselected, so confirming without touching the list
     * reports index 0 and the first item's text.
     */
    public void showSingleChoiceDialog(final String tag,String title,String[] listArray){
        new MaterialDialog.Builder(activity)
                .title((CharSequence) title)
                .items(listArray)
                .itemsCallbackSingleChoice(0, new MaterialDialog.ListCallbackSingleChoice() {
                    @Override
                    public boolean onSelection(MaterialDialog materialDialog, View view, int i, CharSequence charSequence) {
                        if (callback != null)callback.handleEvent(tag, i, charSequence);
                        return true;
                    }
                })
                .positiveText("确定")
                .negativeText("取消")
                .show();
    }

    /**
     * Like showSingleChoiceDialog, with a content line between the title and the items. The same
     * rules apply: item 0 is preselected and the index and text are reported.
     */
    public void showSingleChoiceDialogWithContent(final String tag,String title,String content,String[] listArray){
        new MaterialDialog.Builder(activity)
                .title((CharSequence) title)
                .content(content)
                .items(listArray)
                .itemsCallbackSingleChoice(0, new MaterialDialog.ListCallbackSingleChoice() {
                    @Override
                    public boolean onSelection(MaterialDialog materialDialog, View view, int i, CharSequence charSequence) {
                        if (callback != null)callback.handleEvent(tag, i, charSequence);
                        return true;
                    }
                })
                .positiveText("确定")
                .negativeText("取消")
                .show();
    }

    /**
     * Yes/no prompt. onAny fires for whichever button is pressed, and the boolean sent under tag
     * is true only for the positive button, so a negative press reports false. Leaving by back or
     * by an outside touch presses no button and reports nothing.
     */
    public void showConfirmDialog(final String tag,String content){
        new MaterialDialog.Builder(activity)
                .content(content)
                .positiveText("确定")
                .negativeText("取消")
                .onAny(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                        // Comparing the names matches comparing the enum constants. Any action
                        // other than POSITIVE, including a NEUTRAL button if one were configured,
                        // maps to false.
                        boolean isOk = which.name().equals(DialogAction.POSITIVE.name());
                        if (callback != null)callback.handleEvent(tag,isOk);
                    }
                })
                .show();
    }

    /**
     * Titled version of showConfirmDialog. It reports true or false under tag in the same way.
     */
    public void showConfirmDialogWithTitle(final String tag,String title,String content){
        new MaterialDialog.Builder(activity)
                .title((CharSequence) title)
                .content(content)
                .positiveText("确定")
                .negativeText("取消")
                .onAny(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                        boolean isOk = which.name().equals(DialogAction.POSITIVE.name());
                        if (callback != null)callback.handleEvent(tag,isOk);
                    }
                })
                .show();
    }

    /**
     * Confirm dialog with button labels chosen by the caller. Whatever its label, the positive
     * button still maps to true and the negative one to false.
     */
    public void showConfirmDialogWithButtons(final String tag,String content,String positiveStr,String negativeStr){
        new MaterialDialog.Builder(activity)
                .content(content)
                .positiveText(positiveStr)
                .negativeText(negativeStr)
                .onAny(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                        boolean isOk = which.name().equals(DialogAction.POSITIVE.name());
                        if (callback != null)callback.handleEvent(tag,isOk);
                    }
                })
                .show();
    }

    /**
     * Confirm dialog whose title and content are both centered. Button labels come from the
     * caller, and only the positive button reports true.
     */
    public void showCenteredConfirmDialog(final String tag,String title,String content,String positiveStr,String negativeStr){
        new MaterialDialog.Builder(activity)
                .title((CharSequence) title)
                .titleGravity(GravityEnum.CENTER)
                .content(content)
                .contentGravity(GravityEnum.CENTER)
                .positiveText(positiveStr)
                .negativeText(negativeStr)
                .onAny(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                        boolean isOk = which.name().equals(DialogAction.POSITIVE.name());
                        if (callback != null)callback.handleEvent(tag,isOk);
                    }
                })
                .show();
    }

    /**
     * One-button notice. Pressing the button reports only the tag, with no value; dismissing the
     * notice any other way reports nothing.
     */
    public void showActionDialog(final String tag,String content,String positiveStr){
        new MaterialDialog.Builder(activity)
                .content(content)
                .positiveText(positiveStr)
                .onAny(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                        if (callback != null)callback.handleEvent(tag);
                    }
                })
                .show();
    }

    /**
     * Single-line text prompt with a person-name keyboard that capitalises words. The input length
     * must be 2 to 16 characters for the library to accept it, and the false allowEmpty argument
     * rejects an empty answer. The raw text, not trimmed, is reported under tag.
     */
    public void showTextInputDialog(final String tag,String title,String content,String prefill){
        new MaterialDialog.Builder(activity)
                .title((CharSequence) title)
                .content(content)
                .inputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PERSON_NAME | InputType.TYPE_TEXT_FLAG_CAP_WORDS)
                .inputRange(2, 16)
                .positiveText("确定")
                .input("", prefill, false, new MaterialDialog.InputCallback() {
                    @Override
                    public void onInput(@NonNull MaterialDialog dialog, CharSequence input) {
                        if (callback != null)callback.handleEvent(tag,input.toString());
                    }
                })
                .show();
    }

    /**
     * Masked text prompt that accepts 6 to 60 characters. The prefill text is shown masked as
     * well. The text is reported as typed, with no trimming.
     */
    public void showLengthInputDialog(final String tag,String title,String content,String prefill){
        new MaterialDialog.Builder(activity)
                .title((CharSequence) title)
                .content(content)
                .inputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD)
                .inputRange(6, 60)
                .positiveText("确定")
                .input("", prefill, false, new MaterialDialog.InputCallback() {
                    @Override
                    public void onInput(@NonNull MaterialDialog dialog, CharSequence input) {
                        if (callback != null)callback.handleEvent(tag,input.toString());
                    }
                })
                .show();
    }

    /**
     * Same as showTextInputDialog except that maxLength sets the upper length bound. The lower
     * bound stays at 2, so a maxLength below 2 leaves no length the library will accept.
     */
    public void showInputDialogWithMaxLength(final String tag,String title,String content,String prefill,int maxLength){
        new MaterialDialog.Builder(activity)
                .title((CharSequence) title)
                .content(content)
                .inputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PERSON_NAME | InputType.TYPE_TEXT_FLAG_CAP_WORDS)
                .inputRange(2, maxLength)
                .positiveText("确定")
                .input("", prefill, false, new MaterialDialog.InputCallback() {
                    @Override
                    public void onInput(@NonNull MaterialDialog dialog, CharSequence input) {
                        if (callback != null)callback.handleEvent(tag,input.toString());
                    }
                })
                .show();
    }

    /**
     * Fully configurable text prompt: the hint, the prefill and both length bounds come from the
     * caller. It uses the same name keyboard and reports the untrimmed text.
     */
    public void showInputDialogWithCustomRange(final String tag, String title, String content, String inputHint, String prefill, int rangeMin, int rangeMax){
        new MaterialDialog.Builder(activity)
                .title((CharSequence) title)
                .content(content)
                .inputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PERSON_NAME | InputType.TYPE_TEXT_FLAG_CAP_WORDS)
                .inputRange(rangeMin, rangeMax)
                .positiveText("确定")
                .input(inputHint, prefill, false, new MaterialDialog.InputCallback() {
                    @Override
                    public void onInput(@NonNull MaterialDialog dialog, CharSequence input) {
                        if (callback != null)callback.handleEvent(tag,input.toString());
                    }
                })
                .show();
    }

    /**
     * Phone-keypad prompt. inputRange(11, 11) means only input of exactly eleven characters is
     * accepted before the text is reported under tag.
     */
    public void showNumberInputDialog(final String tag,String title,String content,String prefill){
        new MaterialDialog.Builder(activity)
                .title((CharSequence) title)
                .content(content)
                .inputType(InputType.TYPE_CLASS_PHONE)
                .inputRange(11, 11)
                .positiveText("确定")
                .input("", prefill, false, new MaterialDialog.InputCallback() {
                    @Override
                    public void onInput(@NonNull MaterialDialog dialog, CharSequence input) {
                        if (callback != null)callback.handleEvent(tag,input.toString());
                    }
                })
                .show();
    }

    /**
     * Bottom wheel picker over the given strings. It starts at the middle entry: size / 2, so five
     * items start at index 2 and four items also start at index 2. On confirm it reports the
     * selected index and that entry's text, then closes. Cancel closes without reporting.
     */
    public void showAgeLevelPicker(final String tag, final List<String> itemStrArray) {
        final Dialog dialog = new Dialog(activity, R.style.ActionSheetDialogStyle);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        View inflate = LayoutInflater.from(activity).inflate(R.layout.dialog_age_level, null, false);
        final LoopView picker = (LoopView) inflate.findViewById(R.id.age_level_picker);
        TextView btn_positive = (TextView) inflate.findViewById(R.id.dialog_positive);
        TextView btn_negative = (TextView) inflate.findViewById(R.id.dialog_negative);
        picker.setItems(itemStrArray);
        picker.setInitPosition(itemStrArray.size() / 2);
        picker.setTextSize(20);
        picker.refreshView();
        btn_positive.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // getSelectedItem is an index into itemStrArray, the same list given to the wheel.
                // It is read twice, once as the reported index and once to fetch the matching
                // text, so both values agree.
                if (callback != null)callback.handleEvent(tag, picker.getSelectedItem(), itemStrArray.get(picker.getSelectedItem()));
                dialog.dismiss();
            }
        });
        btn_negative.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.setContentView(inflate);
        // Bottom-sheet placement. The window sits at the bottom, and lp, the window's live
        // attributes object, gets the screen width in pixels before show(), so the sheet spans the
        // full width.
        Window mWindow = dialog.getWindow();
        mWindow.setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams lp = dialog.getWindow().getAttributes();
        DisplayMetrics dm = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(dm);
        Rect rect = new Rect();
        View view = dialog.getWindow().getDecorView();
        view.getWindowVisibleDisplayFrame(rect);
        lp.width = dm.widthPixels;
        dialog.show();
    }

    /**
     * Bottom picker for an appointment day, hour and ten-minute slot. Before 19:00 the day wheel
     * starts today, otherwise tomorrow, and 30 days are offered either way. When the day changes,
     * the hour wheel switches between a first-day list and a later-day list. Confirm reports the
     * chosen day value and an "H:MM" time string.
     */
    public void showDatePicker(final String tag) {
        // dayLabels feed the wheel and dayValues hold what is reported. Both lists are filled in
        // step, so one wheel index reads both.
        final List<String> dayLabels = new ArrayList<>();
        final List<String> dayValues = new ArrayList<>();
        List<String> firstDayHours = new ArrayList<>();
        List<String> otherDayHours = new ArrayList<>();
        final List<String> minutes = new ArrayList<>();
        final Dialog dialog = new Dialog(activity, R.style.ActionSheetDialogStyle);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        View inflate = LayoutInflater.from(activity).inflate(R.layout.dialog_date, null, false);
        TextView btn_positive = (TextView) inflate.findViewById(R.id.dialog_positive);
        TextView btn_negative = (TextView) inflate.findViewById(R.id.dialog_negative);
        final LoopView dayPicker = (LoopView) inflate.findViewById(R.id.date_picker_day);
        final LoopView hourPicker = (LoopView) inflate.findViewById(R.id.date_picker_hour);
        LoopView minutePicker = (LoopView) inflate.findViewById(R.id.date_picker_minute);
        // The loops below advance calendarCurr in place, so after them it no longer holds the
        // current time. currHour is read before that and is unaffected.
        Calendar calendarCurr = Calendar.getInstance();
        int currHour = calendarCurr.get(Calendar.HOUR_OF_DAY);
        // At 19:00 or later the first-day list would be empty, because 19 + 3 = 22 is not below
        // the loop bound of 22. So this branch only runs before 19:00 and lets index 0 be today.
        if (currHour < 19) {
            for (int i = 0; i < 30; i++) {
                // Index 0 is today, and its label is added as a literal instead of going through
                // TimeUtils.formatDate. The later labels use format code 5.
                if (i == 0) {
                    dayLabels.add("");
                } else {
                    dayLabels.add(TimeUtils.formatDate(calendarCurr.getTime(), 5));
                }
                // A value is added for every index, today included, using format code 2. This
                // keeps dayValues the same length as dayLabels.
                dayValues.add(TimeUtils.formatDate(calendarCurr.getTime(), 2));
                // The calendar advances after the values are recorded, so index 0 holds today's
                // date.
                calendarCurr.add(Calendar.DATE, 1);
            }
            // Later days offer the whole hours 6 through 21, which is 16 entries.
            for (int i = 6; i < 22; i++) {
                otherDayHours.add(i + "");
            }
            // Before 03:00, now + 3 is still below 6, so today gets the full range 6 to 21.
            // Otherwise today starts three hours ahead: at 14:xx the first-day hours are 17 to 21,
            // and at 18:xx only 21 remains.
            if (currHour < 03) {
                for (int i = 6; i < 22; i++) {
                    firstDayHours.add(i + "");
                }
            } else {
                for (int i = currHour + 3; i < 22; i++) {
                    firstDayHours.add(i + "");
                }
            }
        } else {
            for (int i = 0; i < 30; i++) {
                // Here the calendar advances before the labels are recorded, so index 0 is
                // tomorrow and every label is a formatted date.
                calendarCurr.add(Calendar.DATE, 1);
                dayLabels.add(TimeUtils.formatDate(calendarCurr.getTime(), 5));
                dayValues.add(TimeUtils.formatDate(calendarCurr.getTime(), 2));
            }
            for (int i = 6; i < 22; i++) {
                otherDayHours.add(i + "");
            }
            // In this branch firstDayHours has the same contents as otherDayHours, so the index-0
            // special case in the listener and in confirm makes no difference.
            for (int i = 6; i < 22; i++) {
                firstDayHours.add(i + "");
            }
        }
        // The minute wheel offers 00, 10, 20, 30, 40 and 50, built by appending "0" to the numbers
        // 0 through 5.
        for (int i = 0; i < 6; i++) {
            minutes.add(i + "0");
        }
        dayPicker.setItems(dayLabels);
        dayPicker.setInitPosition(0);
        dayPicker.setTextSize(15);
        dayPicker.refreshView();
        dayPicker.setItemPadding(DensityUtils.dp2px(activity, 20), 0, DensityUtils.dp2px(activity, 20), 0);
        hourPicker.setItems(firstDayHours);
        hourPicker.setInitPosition(0);
        hourPicker.setTextSize(15);
        hourPicker.refreshView();
        hourPicker.setItemPadding(DensityUtils.dp2px(activity, 20), 0, DensityUtils.dp2px(activity, 20), 0);
        minutePicker.setItems(minutes);
        minutePicker.setInitPosition(0);
        minutePicker.setTextSize(15);
        minutePicker.refreshView();
        minutePicker.setItemPadding(DensityUtils.dp2px(activity, 20), 0, DensityUtils.dp2px(activity, 20), 0);
        // When the day changes, the hour wheel is reloaded with the list for that day. Confirm
        // picks between the same two lists with the same index-0 test, so the reported hour is
        // read from the list being shown.
        dayPicker.setListener(new LoopViewListener() {
            @Override
            public void onItemSelected(int index) {
                if (index == 0) {
                    hourPicker.setItems(firstDayHours);
                } else {
                    hourPicker.setItems(otherDayHours);
                }
            }
        });
        btn_positive.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (callback != null) {
                    // Hours are not zero-padded. Choosing day 0, a first-day hour of 9 and minute
                    // 30 reports day 0's value and "9:30". Minutes always have two digits.
                    if (dayPicker.getSelectedItem() == 0) {
                        callback.handleEvent(tag, dayValues.get(dayPicker.getSelectedItem()), firstDayHours.get(hourPicker.getSelectedItem()) + ":" + minutes.get(minutePicker.getSelectedItem()));
                    } else {
                        callback.handleEvent(tag, dayValues.get(dayPicker.getSelectedItem()), otherDayHours.get(hourPicker.getSelectedItem()) + ":" + minutes.get(minutePicker.getSelectedItem()));
                    }
                }
                dialog.dismiss();
            }
        });
        btn_negative.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.setContentView(inflate);
        Window mWindow = dialog.getWindow();
        mWindow.setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams lp = dialog.getWindow().getAttributes();
        DisplayMetrics dm = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(dm);
        Rect rect = new Rect();
        View view = dialog.getWindow().getDecorView();
        view.getWindowVisibleDisplayFrame(rect);
        lp.width = dm.widthPixels;
        dialog.show();
    }

    /**
     * Bottom picker over the next 60 days, starting tomorrow because the date is advanced before
     * each entry. Each date is formatted with code 8, and confirm reports the chosen string
     * exactly as listed.
     */
    public void showDateCouponPicker(final String tag) {
        final List<String> dates = new ArrayList<>();
        final Dialog dialog = new Dialog(activity, R.style.ActionSheetDialogStyle);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        View inflate = LayoutInflater.from(activity).inflate(R.layout.dialog_date_coupon, null, false);
        TextView btn_positive = (TextView) inflate.findViewById(R.id.dialog_positive);
        TextView btn_negative = (TextView) inflate.findViewById(R.id.dialog_negative);
        final LoopView datePicker = (LoopView) inflate.findViewById(R.id.date_picker);
        Calendar calendarCurr = Calendar.getInstance();
        for (int i = 0; i < 60; i++) {
            calendarCurr.add(Calendar.DATE, 1);
            dates.add(TimeUtils.formatDate(calendarCurr.getTime(), 8));
        }
        datePicker.setItems(dates);
        datePicker.setInitPosition(0);
        datePicker.setTextSize(15);
        datePicker.refreshView();
        datePicker.setItemPadding(DensityUtils.dp2px(activity, 20), 0, DensityUtils.dp2px(activity, 20), 0);
        btn_positive.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (callback != null) {
                    callback.handleEvent(tag, dates.get(datePicker.getSelectedItem()));
                }
                dialog.dismiss();
            }
        });
        btn_negative.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.setContentView(inflate);
        Window mWindow = dialog.getWindow();
        mWindow.setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams lp = dialog.getWindow().getAttributes();
        DisplayMetrics dm = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(dm);
        Rect rect = new Rect();
        View view = dialog.getWindow().getDecorView();
        view.getWindowVisibleDisplayFrame(rect);
        lp.width = dm.widthPixels;
        dialog.show();
    }

    /**
     * Bottom comment box. Confirm rejects blank or whitespace-only text with a toast and keeps the
     * box open. Otherwise it reports the trimmed text, hides the keyboard and dismisses. The
     * keyboard is raised right after the dialog is shown.
     */
    public void showEvaluateDialog(final String tag) {
        final Dialog dialog = new Dialog(activity, R.style.ActionSheetDialogStyle);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        View inflate = LayoutInflater.from(activity).inflate(R.layout.dialog_evalue, null, false);
        final EditText editText = (EditText) inflate.findViewById(R.id.evalue_edit);
        TextView btn_positive = (TextView) inflate.findViewById(R.id.dialog_positive);
        btn_positive.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (editText.getText().toString().trim().equals("")) {
                    ToastUtil.show(activity, "评论内容不能为空");
                } else {
                    if (callback != null)callback.handleEvent(tag, editText.getText().toString().trim());
                    KeyboardUtils.hideKeyboard(editText, activity);
                    dialog.dismiss();
                }
            }
        });
        // Every dismissal, including back and outside touches that skip the confirm handler, also
        // hides the keyboard after a delay, using the activity's decor view.
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                Log.v("keyboard1", "keyboard1");
                KeyboardUtils.hideKeyboardDelayed(activity.getWindow().getDecorView());
            }
        });
        dialog.setContentView(inflate);
        Window mWindow = dialog.getWindow();
        mWindow.setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams lp = dialog.getWindow().getAttributes();
        DisplayMetrics dm = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(dm);
        Rect rect = new Rect();
        View view = dialog.getWindow().getDecorView();
        view.getWindowVisibleDisplayFrame(rect);
        lp.width = dm.widthPixels;
        dialog.show();
        // This runs after show(), so the EditText already belongs to a visible window when the
        // keyboard is requested for it.
        KeyboardUtils.showKeyboard(editText, activity);
    }

    /**
     * Edits a service's price and unit. The spinner lists the given units plus one appended entry.
     * Choosing that entry unlocks the unit field for a custom unit; any other entry locks the
     * field and copies its text in. The price is normalised as it is typed, and confirm reports
     * type, price and unit, all trimmed.
     */
    public void showServicePriceDialog(final String tag, final int type, String name, String price, final String unit, final List<String> units) {
        final Dialog dialog = new Dialog(activity, R.style.ActionSheetDialogStyle);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        View inflate = LayoutInflater.from(activity).inflate(R.layout.dialog_service_price, null, false);
        final TextView serviceName = (TextView) inflate.findViewById(R.id.service_price_name);
        final EditText servicePrice = (EditText) inflate.findViewById(R.id.service_price_edit);
        final EditText serviceUnit = (EditText) inflate.findViewById(R.id.service_unit_edit);
        final Spinner servicePriceUnit = (Spinner) inflate.findViewById(R.id.service_price_unit);
        Button serviceSubmit = (Button) inflate.findViewById(R.id.service_price_btn);
        // This is a separate copy, so appending the extra entry never changes the caller's units
        // list.
        final List<String> unitOptions = new ArrayList<>();
        unitOptions.clear();
        unitOptions.addAll(units);
        unitOptions.add("");
        serviceName.setText(name);
        // The unit field starts locked. Only choosing the spinner's appended entry unlocks it.
        serviceUnit.setEnabled(false);
        servicePriceUnit.setAdapter(new CommonAdapter<String>(activity, R.layout.item_unit, unitOptions) {
            @Override
            public void convert(ViewHolder holder, String unit) {
                holder.setText(R.id.unit_name, unit);
                if (unit.equals("")) {
                    holder.setVisible(R.id.unit_img, true);
                } else {
                    holder.setVisible(R.id.unit_img, false);
                }
            }

            @Override
            public void notifyDataChanged(String key, boolean selected) {
            }

            @Override
            public String getData() {
                return null;
            }
        });
        servicePriceUnit.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView parent, View view, int position, long id) {
                // Choosing the appended entry clears the field, moves the cursor to its end and
                // raises the keyboard so a custom unit can be typed. Any other entry locks the
                // field again and writes that entry's text into it.
                if (unitOptions.get(position).equals("")) {
                    serviceUnit.setEnabled(true);
                    serviceUnit.setFocusable(true);
                    serviceUnit.setFocusableInTouchMode(true);
                    serviceUnit.requestFocus();
                    serviceUnit.setText("");
                    serviceUnit.setSelection(serviceUnit.getText().toString().length()); //将光标移到最后
                    KeyboardUtils.showKeyboard(serviceUnit, activity);
                } else {
                    serviceUnit.setEnabled(false);
                    serviceUnit.setText(unitOptions.get(position));
                }
            }

            @Override
            public void onNothingSelected(AdapterView parent) {
            }
        });
        // Keeps the price a plain decimal with at most two digits after the point. Each setText
        // below runs this watcher again, so the rules are applied repeatedly until the text no
        // longer changes.
        servicePrice.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // With more than two digits after the point, the text is cut to two, so "12.345"
                // becomes "12.34". The method then returns, and the re-run handles any other rule.
                if (s.toString().contains(".") && s.length() - 1 - s.toString().indexOf(".") > 2) {
                    s = s.toString().subSequence(0, s.toString().indexOf(".") + 3);
                    servicePrice.setText(s);
                    servicePrice.setSelection(s.length());
                    return;
                }
                // A leading point gets a zero in front, so ".5" becomes "0.5". The cursor is
                // placed after "0.".
                if (s.toString().startsWith(".")) {
                    s = "0" + s;
                    servicePrice.setText(s);
                    servicePrice.setSelection(2);
                }
                // One leading zero is dropped unless the text starts with "0.", so "05" becomes
                // "5". Text such as "007" needs two passes, each through a re-run of the watcher.
                if (s.toString().length() > 1 && s.toString().startsWith("0") && !s.toString().startsWith("0.")) {
                    servicePrice.setText(s.toString().trim().substring(1));
                    servicePrice.setSelection(1);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        // The initial price is set after the watcher is attached, so it goes through the same
        // normalisation as typed input.
        servicePrice.setText(price);
        servicePrice.setSelection(servicePrice.getText().toString().length());
        serviceSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Checks run in order: empty price, then empty unit, then a unit shorter than
                // three characters. The first failure shows a toast and keeps the dialog open, and
                // only a pass reports and dismisses.
                if (servicePrice.getText().toString().trim().equals("")) {
                    ToastUtil.show(activity, "价格不能为空");
                } else if (serviceUnit.getText().toString().trim().equals("")) {
                    ToastUtil.show(activity, "");
                } else if (!serviceUnit.getText().toString().trim().startsWith("") || serviceUnit.getText().toString().trim().length() < 3) {
                    ToastUtil.show(activity, "");
                } else {
                    if (callback != null) {
                        callback.handleEvent(tag, type, servicePrice.getText().toString().trim(), serviceUnit.getText().toString().trim());
                    }
                    KeyboardUtils.hideKeyboard(servicePrice, activity);
                    dialog.dismiss();
                }
            }
        });
        // Hides the keyboard on every dismissal, in the same way as showEvaluateDialog.
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                Log.v("keyboard1", "keyboard1");
                KeyboardUtils.hideKeyboardDelayed(activity.getWindow().getDecorView());
            }
        });
        dialog.setContentView(inflate);
        dialog.show();
        // The spinner is preselected after show(). setSelection fires onItemSelected, which fills
        // or unlocks the unit field. The loop does not stop at a match, so the last matching entry
        // wins; with no match the spinner keeps its default position.
        for (int i = 0; i < unitOptions.size(); i++) {
            if (unit.equals(unitOptions.get(i))) {
                servicePriceUnit.setSelection(i);
            }
        }
    }

    /**
     * Edits a service description. Confirm needs at least six characters after trimming, then
     * reports type and the trimmed text, hides the keyboard and dismisses. Shorter text shows a
     * toast and keeps the dialog open.
     */
    public void showServiceDescribeDialog(final String tag, final int type, String name, String content) {
        final Dialog dialog = new Dialog(activity, R.style.ActionSheetDialogStyle);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        View inflate = LayoutInflater.from(activity).inflate(R.layout.dialog_service_describe, null, false);
        final TextView serviceName = (TextView) inflate.findViewById(R.id.service_describe_name);
        final EditText serviceContent = (EditText) inflate.findViewById(R.id.service_describe_edit);
        Button serviceSubmit = (Button) inflate.findViewById(R.id.service_describe_btn);
        serviceName.setText(name);
        serviceContent.setText(content);
        // Places the cursor at the end of the prefilled text, so typing continues after it.
        serviceContent.setSelection(serviceContent.getText().toString().length());
        serviceSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (serviceContent.getText().toString().trim().length() < 6) {
                    ToastUtil.show(activity, "请至少输入6个字");
                } else {
                    if (callback != null)callback.handleEvent(tag, type, serviceContent.getText().toString().trim());
                    KeyboardUtils.hideKeyboard(serviceContent, activity);
                    dialog.dismiss();
                }
            }
        });
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                Log.v("keyboard1", "keyboard1");
                KeyboardUtils.hideKeyboardDelayed(activity.getWindow().getDecorView());
            }
        });
        dialog.setContentView(inflate);
        dialog.show();
    }

    /**
     * Edits a service address. Area, detail and phone must each be non-blank after trimming,
     * checked in that order with a toast for the first failure. When all three pass, their trimmed
     * values are reported in one event and the dialog closes.
     */
    public void showServiceAddressDialog(final String tag, String area, String detail, String phone) {
        final Dialog dialog = new Dialog(activity, R.style.ActionSheetDialogStyle);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        View inflate = LayoutInflater.from(activity).inflate(R.layout.dialog_service_address, null, false);
        final EditText serviceArea = (EditText) inflate.findViewById(R.id.service_address_area);
        final EditText serviceDetail = (EditText) inflate.findViewById(R.id.service_address_detail);
        final EditText servicePhone = (EditText) inflate.findViewById(R.id.service_address_phone);
        Button serviceSubmit = (Button) inflate.findViewById(R.id.service_address_btn);
        serviceArea.setText(area);
        serviceDetail.setText(detail);
        servicePhone.setText(phone);
        serviceSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (serviceArea.getText().toString().trim().equals("")) {
                    ToastUtil.show(activity, "请输入所在地区");
                } else if (serviceDetail.getText().toString().trim().equals("")) {
                    ToastUtil.show(activity, "请输入详细地址");
                } else if (servicePhone.getText().toString().trim().equals("")) {
                    ToastUtil.show(activity, "");
                } else {
                    if (callback != null) {
                        callback.handleEvent(tag, serviceArea.getText().toString().trim(), serviceDetail.getText().toString().trim(), servicePhone.getText().toString().trim());
                    }
                    KeyboardUtils.hideKeyboard(serviceArea, activity);
                    dialog.dismiss();
                }
            }
        });
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                Log.v("keyboard1", "keyboard1");
                KeyboardUtils.hideKeyboardDelayed(activity.getWindow().getDecorView());
            }
        });
        dialog.setContentView(inflate);
        dialog.show();
    }

    /**
     * Two-button notice with a custom title and content. The positive button reports true and the
     * negative one false, and both then dismiss. Back or an outside touch reports nothing.
     */
    public void showOrderTipsDialog(final String tag, String title, String content) {
        final Dialog dialog = new Dialog(activity, R.style.ActionSheetDialogStyle);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        View inflate = LayoutInflater.from(activity).inflate(R.layout.dialog_order_tips, null, false);
        TextView dialog_title = (TextView) inflate.findViewById(R.id.dialog_title);
        TextView dialog_content = (TextView) inflate.findViewById(R.id.dialog_content);
        TextView dialog_positive = (TextView) inflate.findViewById(R.id.dialog_positive);
        TextView dialog_negative = (TextView) inflate.findViewById(R.id.dialog_negative);
        dialog_title.setText(title);
        dialog_content.setText(content);
        dialog_positive.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                callback.handleEvent(tag, true);
                dialog.dismiss();
            }
        });
        dialog_negative.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                callback.handleEvent(tag, false);
                dialog.dismiss();
            }
        });
        dialog.setContentView(inflate);
        dialog.show();
    }

    /**
     * Bottom wheel over AppConstants.serviceTimeLabels, converted to a list by TimeUtils.toList.
     * It starts at the middle label, and confirm reports the chosen label and closes.
     */
    public void showShopTimePicker(final String tag) {
        final List<String> times = TimeUtils.toList(AppConstants.serviceTimeLabels);
        final Dialog dialog = new Dialog(activity, R.style.ActionSheetDialogStyle);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        View view = LayoutInflater.from(activity).inflate(R.layout.dialog_shop_time, null, false);
        TextView btn_time = (TextView) view.findViewById(R.id.shop_time_btn);
        final LoopView picker = (LoopView) view.findViewById(R.id.shop_time_picker);
        picker.setItems(times);
        picker.setInitPosition(times.size() / 2);
        picker.setTextSize(16);
        picker.refreshView();
        picker.setItemPadding(DensityUtils.dp2px(activity, 20), 0, DensityUtils.dp2px(activity, 20), 0);
        btn_time.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (callback != null) {
                    callback.handleEvent(tag, times.get(picker.getSelectedItem()));
                }
                dialog.dismiss();
            }
        });
        dialog.setContentView(view);
        Window mWindow = dialog.getWindow();
        mWindow.setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams lp = dialog.getWindow().getAttributes();
        DisplayMetrics dm = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(dm);
        Rect rect = new Rect();
        View windowView = dialog.getWindow().getDecorView();
        windowView.getWindowVisibleDisplayFrame(rect);
        lp.width = dm.widthPixels;
        dialog.show();
    }

    /**
     * Multi-step working-hours picker on one ListView. tMode tracks the step: 0 for the preset
     * labels, 1 for the custom start time, 2 for the end time, 3 for the weekday choice. Each step
     * clears and refills the shared times list and calls notifyDataSetChanged, and the header rows
     * step back. Confirm appears only at step 3 and reports a day part followed by "start-end".
     */
    public void showShopTimeRangeDialog(final String tag) {
        // One-element arrays let the anonymous listeners change these values. tStartHour and
        // tEndHour bound the half-hour lists generated for steps 1 and 2.
        final int[] tMode = {0};
        final int[] tStartHour = {0};
        final int[] tEndHour = {23};
        // Eight day entries, indexed the same way as selected. Index 0 acts as a catch-all that
        // overrides the others, and indexes 1 through 7 are the single days that get concatenated.
        final String[] days = {"","","","","","","",""};
        // selected[i] is 1 while row i is checked at step 3, and 0 otherwise. All entries start at
        // 0.
        final int[] selected = new int[8];
        final List<String> times = TimeUtils.toList(AppConstants.serviceTimeLabels);
        final Dialog dialog = new Dialog(activity, R.style.ActionSheetDialogStyle);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        View view = LayoutInflater.from(activity).inflate(R.layout.dialog_shop_time2, null, false);
        final TextView tv_positive = (TextView) view.findViewById(R.id.tv_positive);
        ImageView iv_close = (ImageView) view.findViewById(R.id.iv_close);
        final RelativeLayout rl_custom = (RelativeLayout) view.findViewById(R.id.rl_custom);
        final TextView tv_custom = (TextView) view.findViewById(R.id.tv_custom);
        final RelativeLayout rl_start = (RelativeLayout) view.findViewById(R.id.rl_start);
        final TextView tv_start = (TextView) view.findViewById(R.id.tv_start);
        final RelativeLayout rl_end = (RelativeLayout) view.findViewById(R.id.rl_end);
        final TextView tv_end = (TextView) view.findViewById(R.id.tv_end);
        final TextView tv_now = (TextView) view.findViewById(R.id.tv_now);
        final ListView lv_time = (ListView) view.findViewById(R.id.lv_time);
        final CommonAdapter<String> adapter = new CommonAdapter<String>(activity,R.layout.item_shop_select,times) {
            @Override
            public void convert(ViewHolder holder, String text) {
                holder.setText(R.id.tv_name, text);
                // Check marks appear only at step 3. While entry 0 is checked, every other row
                // hides its mark even if it is selected, which matches confirm, where entry 0
                // takes precedence.
                if (tMode[0] == 3){
                    if (holder.getItemPosition() > 0 && selected[0] == 1){
                        holder.setVisible(R.id.iv_check, false);
                    }else if (selected[holder.getItemPosition()] == 1){
                        holder.setVisible(R.id.iv_check, true);
                    }else {
                        holder.setVisible(R.id.iv_check, false);
                    }
                }else {
                    holder.setVisible(R.id.iv_check, false);
                }
            }

            @Override
            public void notifyDataChanged(String key, boolean selected) {
            }

            @Override
            public String getData() {
                return null;
            }
        };
        lv_time.setAdapter(adapter);
        lv_time.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                switch (tMode[0]){
                    case 0: //自定义时间选择
                        // Only the custom entry starts the custom flow. Any other preset is
                        // reported straight to the callback, and the dialog stays open.
                        if (times.get(position).equals("自定义工作时间")){
                            rl_custom.setVisibility(View.VISIBLE);
                            tv_custom.setText("");
                            tv_now.setText("");
                            times.clear();
                            // The start list runs from tStartHour to tEndHour − 1, at :00 and :30.
                            // With 0 and 23 that is 00:00 through 22:30, 46 entries, and hours
                            // below 10 are zero-padded.
                            for (int i = tStartHour[0]; i <= tEndHour[0] - 1; i++) {
                                if (i < 10) {
                                    times.add("0" + i + ":00");
                                    times.add("0" + i + ":30");
                                } else {
                                    times.add(i + ":00");
                                    times.add(i + ":30");
                                }
                            }
                            adapter.notifyDataSetChanged();
                            tMode[0] = 1;
                        }else {
                            callback.handleEvent(tag,times.get(position));
                        }
                        break;
                    case 1: //开始时间
                        rl_start.setVisibility(View.VISIBLE);
                        tv_start.setText(times.get(position));
                        tv_now.setText("");
                        // The start hour is parsed from the chosen label and the minutes are
                        // dropped, so "09:30" gives 9 and the end list begins at 10:00.
                        tStartHour[0] = Integer.parseInt(times.get(position).split(":")[0]);
                        times.clear();
                        // The end list runs from start hour + 1 to tEndHour, at :00 and :30. A
                        // start hour of 9 gives 10:00 through 23:30.
                        for (int i = tStartHour[0] + 1; i <= tEndHour[0]; i++) {
                            if (i < 10) {
                                times.add("0" + i + ":00");
                                times.add("0" + i + ":30");
                            } else {
                                times.add(i + ":00");
                                times.add(i + ":30");
                            }
                        }
                        adapter.notifyDataSetChanged();
                        tMode[0] = 2;
                        break;
                    case 2: //结束时间
                        rl_end.setVisibility(View.VISIBLE);
                        tv_end.setText(times.get(position));
                        tv_positive.setVisibility(View.VISIBLE);
                        tv_now.setText("");
                        times.clear();
                        // Step 3 replaces the list with the eight day entries, so from now on a
                        // list position indexes both days and selected.
                        times.addAll(TimeUtils.toList(days));
                        adapter.notifyDataSetChanged();
                        tMode[0] = 3;
                        break;
                    case 3: //星期选择
                        // Toggles the tapped row. Checking a single day unchecks entry 0. Checking
                        // entry 0 leaves the single days set but hides their marks.
                        if (selected[position] == 1){
                            selected[position] = 0;
                        }else {
                            selected[position] = 1;
                            if (position != 0)  selected[0] = 0;
                        }
                        adapter.notifyDataSetChanged();
                        break;
                }
            }
        });
        // Tapping the custom header goes back to the preset list. It hides the start and end
        // headers and the confirm button and sets the mode to 0.
        rl_custom.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                rl_custom.setVisibility(View.GONE);
                rl_start.setVisibility(View.GONE);
                rl_end.setVisibility(View.GONE);
                tv_positive.setVisibility(View.GONE);
                tv_now.setText("");
                times.clear();
                times.addAll(TimeUtils.toList(AppConstants.serviceTimeLabels));
                adapter.notifyDataSetChanged();
                tMode[0] = 0;
            }
        });
        // Tapping the start header resets the start hour to 0 and reopens step 1 with the full
        // start list. The end header and confirm are hidden again.
        rl_start.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                rl_custom.setVisibility(View.VISIBLE);
                rl_start.setVisibility(View.GONE);
                rl_end.setVisibility(View.GONE);
                tv_positive.setVisibility(View.GONE);
                tStartHour[0] = 0;
                tv_now.setText("");
                times.clear();
                for (int i = tStartHour[0]; i <= tEndHour[0] - 1; i++) {
                    if (i < 10) {
                        times.add("0" + i + ":00");
                        times.add("0" + i + ":30");
                    } else {
                        times.add(i + ":00");
                        times.add(i + ":30");
                    }
                }
                adapter.notifyDataSetChanged();
                tMode[0] = 1;
            }
        });
        // Tapping the end header reopens step 2 and rebuilds the end list from the start hour
        // already chosen.
        rl_end.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                rl_custom.setVisibility(View.VISIBLE);
                rl_start.setVisibility(View.VISIBLE);
                rl_end.setVisibility(View.GONE);
                tv_positive.setVisibility(View.GONE);
                tv_now.setText("");
                times.clear();
                for (int i = tStartHour[0] + 1; i <= tEndHour[0]; i++) {
                    if (i < 10) {
                        times.add("0" + i + ":00");
                        times.add("0" + i + ":30");
                    } else {
                        times.add(i + ":00");
                        times.add(i + ":30");
                    }
                }
                adapter.notifyDataSetChanged();
                tMode[0] = 2;
            }
        });
        tv_positive.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String result = "";
                // Entry 0 overrides the single days. Otherwise the chosen days' entries are joined
                // in order from 1 to 7, and s counts them. Three cases each replace the joined
                // text with a fixed value: all seven days, no day, and five days with 1 and 7
                // unchecked.
                if (selected[0] == 1){
                    result = "";
                }else {
                    int s = 0;
                    for (int i = 1; i < selected.length; i++) {
                        s += selected[i];
                        if (selected[i] == 1){
                            result += days[i];
                        }
                    }
                    if (s == 7 || s == 0){
                        result = "";
                    }else if (selected[1] == 0 && selected[7] == 0 && s==5){
                        result = "";
                    }
                }
                // tv_start and tv_end still hold the labels chosen at steps 1 and 2, so the report
                // is the day part plus text like "09:00-18:30". The dialog then closes.
                callback.handleEvent(tag,result + tv_start.getText().toString() + "-" + tv_end.getText().toString().trim());
                dialog.dismiss();
            }
        });
        iv_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.setContentView(view);
        Window mWindow = dialog.getWindow();
        mWindow.setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams lp = dialog.getWindow().getAttributes();
        DisplayMetrics dm = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(dm);
        Rect rect = new Rect();
        View windowView = dialog.getWindow().getDecorView();
        windowView.getWindowVisibleDisplayFrame(rect);
        lp.width = dm.widthPixels;
        dialog.show();
    }

    /**
     * Service-area picker that walks province, city and county, then radius, writing each choice
     * into rangeStr as it goes. mMode holds the level. Each area list starts with areaAll (id -1);
     * picking it ends the walk, clears lower levels, sets radius to distanceLabels[0] and reports
     * rangeStr. The start level depends on what rangeStr holds. Since rangeStr is the caller's
     * object, edited in place, partial choices stay in it if the dialog closes.
     */
    public void showShopRangeDialog(final String tag,final Range rangeStr) {
        final int[] mMode = {0}; // 0-省份 1-市 2-区县 3-半径
        final List<Area> areas = new ArrayList<>();
        // Shared row for the whole level, with id -1. The handlers treat any id of 0 or below as
        // the end of the walk at the current level.
        final Area areaAll = new Area(-1,"");
        final Dialog dialog = new Dialog(activity, R.style.ActionSheetDialogStyle);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        View view = LayoutInflater.from(activity).inflate(R.layout.dialog_shop_range, null, false);
        ImageView iv_close = (ImageView) view.findViewById(R.id.iv_close);
        final RelativeLayout rl_province = (RelativeLayout) view.findViewById(R.id.rl_province);
        final TextView tv_province = (TextView) view.findViewById(R.id.tv_province);
        final RelativeLayout rl_city = (RelativeLayout) view.findViewById(R.id.rl_city);
        final TextView tv_city = (TextView) view.findViewById(R.id.tv_city);
        final RelativeLayout rl_county = (RelativeLayout) view.findViewById(R.id.rl_county);
        final TextView tv_county = (TextView) view.findViewById(R.id.tv_county);
        final ListView lv_range = (ListView) view.findViewById(R.id.lv_range);
        final CommonAdapter<Area> adapter = new CommonAdapter<Area>(activity,R.layout.item_shop_select,areas) {
            @Override
            public void convert(ViewHolder holder, Area area) {
                holder.setText(R.id.tv_name, area.name);
            }

            @Override
            public void notifyDataChanged(String key, boolean selected) {
            }

            @Override
            public String getData() {
                return null;
            }
        };
        lv_range.setAdapter(adapter);
        lv_range.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Area area = areas.get(position);
                switch (mMode[0]){
                    case 0: //省
                        rangeStr.setPro_id(area.id);
                        rangeStr.setPro_name(area.name);
                        tv_province.setText(rangeStr.getPro_name());
                        rl_province.setVisibility(View.VISIBLE);
                        // A real province (id > 0) loads its cities at level 2, behind the
                        // whole-level row, and moves on. Picking the whole-level row instead
                        // clears city and county, sets the first radius and reports.
                        if (rangeStr.getPro_id() > 0){
                            areas.clear();
                            areas.add(areaAll);
                            areas.addAll(queryAreas(rangeStr.getPro_id(),2));
                            adapter.notifyDataSetChanged();
                            mMode[0] = 1;
                        }else {
                            rangeStr.setCity_id(-1);
                            rangeStr.setCity_name("");
                            rangeStr.setCounty_id(-1);
                            rangeStr.setCounty_name("");
                            rangeStr.setRadius(AppConstants.distanceLabels[0]);
                            // Both the report and the dismiss depend on a callback being set.
                            // Without one, the dialog stays open on this list.
                            if (callback != null){
                                callback.handleEvent(tag,rangeStr);
                                dialog.dismiss();
                            }
                        }
                        break;
                    case 1: //市
                        rangeStr.setCity_id(area.id);
                        rangeStr.setCity_name(area.name);
                        tv_city.setText(rangeStr.getCity_name());
                        rl_city.setVisibility(View.VISIBLE);
                        // A real city loads its counties at level 3. The whole-level row instead
                        // clears the county, sets the first radius and reports.
                        if (rangeStr.getCity_id() > 0){
                            areas.clear();
                            areas.add(areaAll);
                            areas.addAll(queryAreas(rangeStr.getCity_id(),3));
                            adapter.notifyDataSetChanged();
                            mMode[0] = 2;
                        }else {
                            rangeStr.setCounty_id(-1);
                            rangeStr.setCounty_name("");
                            rangeStr.setRadius(AppConstants.distanceLabels[0]);
                            if (callback != null){
                                callback.handleEvent(tag,rangeStr);
                                dialog.dismiss();
                            }
                        }
                        break;
                    case 2: //区县
                        rangeStr.setCounty_id(area.id);
                        rangeStr.setCounty_name(area.name);
                        tv_county.setText(rangeStr.getCounty_name());
                        rl_county.setVisibility(View.VISIBLE);
                        // A real county switches the list to the distance labels, one name-only
                        // Area per label, for the final radius step.
                        if (rangeStr.getCounty_id() > 0){
                            areas.clear();
                            for (int i = 0; i < AppConstants.distanceLabels.length; i++) {
                                Area radiusArea = new Area();
                                radiusArea.name = AppConstants.distanceLabels[i];
                                areas.add(radiusArea);
                            }
                            adapter.notifyDataSetChanged();
                            mMode[0] = 3;
                        }else {
                            rangeStr.setRadius(AppConstants.distanceLabels[0]);
                            if (callback != null){
                                callback.handleEvent(tag,rangeStr);
                                dialog.dismiss();
                            }
                        }
                        break;
                    case 3: //半径
                        // The radius rows match distanceLabels one to one, so the position indexes
                        // that array directly. The Area rows carry no id here.
                        rangeStr.setRadius(AppConstants.distanceLabels[position]);
                        if (callback != null){
                            callback.handleEvent(tag,rangeStr);
                            dialog.dismiss();
                        }
                        break;
                }
            }
        });
        // Tapping the province header steps back to the province list (parent 0, level 1). It only
        // hides the headers; the city and county values already in rangeStr stay until a new
        // choice overwrites them.
        rl_province.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                rl_province.setVisibility(View.GONE);
                rl_city.setVisibility(View.GONE);
                rl_county.setVisibility(View.GONE);
                areas.clear();
                areas.add(areaAll);
                areas.addAll(queryAreas(0,1));
                adapter.notifyDataSetChanged();
                mMode[0] = 0;
            }
        });
        // Tapping the city header reloads the current province's cities. The county stored in
        // rangeStr is left unchanged.
        rl_city.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                rl_city.setVisibility(View.GONE);
                rl_county.setVisibility(View.GONE);
                areas.clear();
                areas.add(areaAll);
                areas.addAll(queryAreas(rangeStr.getPro_id(),2));
                adapter.notifyDataSetChanged();
                mMode[0] = 1;
            }
        });
        // Tapping the county header reloads the current city's counties, behind the whole-level
        // row.
        rl_county.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                rl_county.setVisibility(View.GONE);
                areas.clear();
                areas.add(areaAll);
                areas.addAll(queryAreas(rangeStr.getCity_id(),3));
                adapter.notifyDataSetChanged();
                mMode[0] = 2;
            }
        });
        iv_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        // Resumes where rangeStr leaves off. With no province name or a province id of -1, it
        // starts at the provinces. A city id of -1 starts at that province's cities, and a county
        // id of -1 at that city's counties. A complete set opens at the radius step with all three
        // headers filled.
        if (rangeStr.getPro_name() == null || rangeStr.getPro_id() == -1){
            rl_province.setVisibility(View.GONE);
            rl_city.setVisibility(View.GONE);
            rl_county.setVisibility(View.GONE);
            areas.clear();
            areas.add(areaAll);
            areas.addAll(queryAreas(0,1));
            adapter.notifyDataSetChanged();
            mMode[0] = 0;
        }else {
            if (rangeStr.getCity_id() == -1){
                tv_province.setText(rangeStr.getPro_name());
                rl_province.setVisibility(View.VISIBLE);
                rl_city.setVisibility(View.GONE);
                rl_county.setVisibility(View.GONE);
                areas.clear();
                areas.add(areaAll);
                areas.addAll(queryAreas(rangeStr.getPro_id(),2));
                adapter.notifyDataSetChanged();
                mMode[0] = 1;
            }else {
                if (rangeStr.getCounty_id() == -1){
                    tv_province.setText(rangeStr.getPro_name());
                    tv_city.setText(rangeStr.getCity_name());
                    rl_province.setVisibility(View.VISIBLE);
                    rl_city.setVisibility(View.VISIBLE);
                    rl_county.setVisibility(View.GONE);
                    areas.clear();
                    areas.add(areaAll);
                    areas.addAll(queryAreas(rangeStr.getCity_id(),3));
                    adapter.notifyDataSetChanged();
                    mMode[0] = 2;
                }else {
                    tv_province.setText(rangeStr.getPro_name());
                    tv_city.setText(rangeStr.getCity_name());
                    tv_county.setText(rangeStr.getCounty_name());
                    rl_province.setVisibility(View.VISIBLE);
                    rl_city.setVisibility(View.VISIBLE);
                    rl_county.setVisibility(View.VISIBLE);
                    areas.clear();
                    for (int i = 0; i < AppConstants.distanceLabels.length; i++) {
                        Area radiusArea = new Area();
                        radiusArea.name = AppConstants.distanceLabels[i];
                        areas.add(radiusArea);
                    }
                    adapter.notifyDataSetChanged();
                    mMode[0] = 3;
                }
            }
        }
        dialog.setContentView(view);
        Window mWindow = dialog.getWindow();
        mWindow.setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams lp = dialog.getWindow().getAttributes();
        DisplayMetrics dm = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(dm);
        Rect rect = new Rect();
        View windowView = dialog.getWindow().getDecorView();
        windowView.getWindowVisibleDisplayFrame(rect);
        lp.width = dm.widthPixels;
        dialog.show();
    }

    private ArrayList<Area> queryAreas(int areaId, int areaLevel) {
        // Reads the child areas of areaId at areaLevel from RegionDatabase. The callers pass 1, 2
        // and 3 for province, city and county, with parent 0 for provinces. The cast needs the
        // returned list to be an ArrayList.
        ArrayList<Area> areas = (ArrayList<Area>) RegionDatabase.getInstance(activity).getAreas(areaId, areaLevel);
        return areas;
    }

    /**
     * Bottom picker for an hour from min to max inclusive and a minute from 00 to 59, both
     * zero-padded to two digits. min 8 and max 12 give "08" to "12". Confirm reports hour and
     * minute as two separate strings. If min is greater than max, the hour list is empty.
     */
    public void showTimeDetailPicker(final String tag,String title,int min,int max) {
        final List<String> hours = new ArrayList<>();
        final List<String> minutes = new ArrayList<>();
        final Dialog dialog = new Dialog(activity, R.style.ActionSheetDialogStyle);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        View view = LayoutInflater.from(activity).inflate(R.layout.dialog_shop_time_detail, null, false);
        TextView shop_time_title = (TextView) view.findViewById(R.id.shop_time_title);
        TextView shop_time_content = (TextView) view.findViewById(R.id.shop_time_content);
        TextView btn_time = (TextView) view.findViewById(R.id.shop_time_btn);
        final LoopView pickerHour = (LoopView) view.findViewById(R.id.shop_time_picker_hour);
        final LoopView pickerMinute = (LoopView) view.findViewById(R.id.shop_time_picker_minute);
        shop_time_title.setText(title);
        shop_time_content.setText("请选择您营业的" + title);
        for (int i = min; i <= max; i++) {
            if (i < 10) {
                hours.add("0" + i);
            } else {
                hours.add("" + i);
            }
        }

        for (int i = 0; i < 60; i++) {
            if (i < 10) {
                minutes.add("0" + i);
            } else {
                minutes.add("" + i);
            }
        }
        pickerHour.setItems(hours);
        pickerHour.setInitPosition(0);
        pickerHour.setTextSize(16);
        pickerHour.refreshView();
        pickerHour.setItemPadding(DensityUtils.dp2px(activity, 30), 0, DensityUtils.dp2px(activity, 30), 0);
        pickerMinute.setItems(minutes);
        pickerMinute.setInitPosition(0);
        pickerMinute.setTextSize(16);
        pickerMinute.refreshView();
        pickerMinute.setItemPadding(DensityUtils.dp2px(activity, 30), 0, DensityUtils.dp2px(activity, 30), 0);

        btn_time.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (callback != null) {
                    callback.handleEvent(tag,hours.get(pickerHour.getSelectedItem()),minutes.get(pickerMinute.getSelectedItem()));
                }
                dialog.dismiss();
            }
        });

        dialog.setContentView(view);
        Window mWindow = dialog.getWindow();
        mWindow.setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams lp = dialog.getWindow().getAttributes();
        DisplayMetrics dm = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(dm);

        Rect rect = new Rect();
        View windowView = dialog.getWindow().getDecorView();
        windowView.getWindowVisibleDisplayFrame(rect);
        lp.width = dm.widthPixels;
        dialog.show();
    }

    /**
     * Bottom wheel over typeArray that starts at the middle entry. Confirm reports the chosen text
     * and its index, then closes.
     */
    public void showShareTypePicker(final String tag,String title,String desc,String[] typeArray) {
        final List<String> types = TimeUtils.toList(typeArray);
        final Dialog dialog = new Dialog(activity, R.style.ActionSheetDialogStyle);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        View view = LayoutInflater.from(activity).inflate(R.layout.dialog_share_type, null, false);
        TextView shareTitle = (TextView) view.findViewById(R.id.share_type_title);
        TextView shareDesc = (TextView) view.findViewById(R.id.share_type_content);
        TextView btnTime = (TextView) view.findViewById(R.id.share_type_btn);
        final LoopView typePicker = (LoopView) view.findViewById(R.id.share_type_picker);
        shareTitle.setText(title);
        shareDesc.setText(desc);
        typePicker.setItems(types);
        typePicker.setInitPosition(types.size() / 2);
        typePicker.setTextSize(16);
        typePicker.refreshView();
        typePicker.setItemPadding(DensityUtils.dp2px(activity, 20), 0, DensityUtils.dp2px(activity, 20), 0);

        btnTime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (callback != null) {
                    callback.handleEvent(tag,types.get(typePicker.getSelectedItem()),typePicker.getSelectedItem());
                }
                dialog.dismiss();
            }
        });

        dialog.setContentView(view);
        Window mWindow = dialog.getWindow();
        mWindow.setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams lp = dialog.getWindow().getAttributes();
        DisplayMetrics dm = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(dm);

        Rect rect = new Rect();
        View windowView = dialog.getWindow().getDecorView();
        windowView.getWindowVisibleDisplayFrame(rect);
        lp.width = dm.widthPixels;
        dialog.show();
    }

    /**
     * Share sheet with a close row and two share rows. The share rows report SHARE_MEDIA.WEIXIN or
     * SHARE_MEDIA.WEIXIN_CIRCLE under key and close the sheet. The close row reports nothing.
     */
    public void showWeixinShareDialog(final String key) {
        final Dialog dialog = new Dialog(activity, R.style.ActionSheetDialogStyle);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        View view = LayoutInflater.from(activity).inflate(R.layout.dialog_share_weixin, null, false);
        LinearLayout share_close_ll = (LinearLayout) view.findViewById(R.id.share_close_ll);
        LinearLayout share_wechat_ll = (LinearLayout) view.findViewById(R.id.share_wechat_ll);
        LinearLayout share_circle_ll = (LinearLayout) view.findViewById(R.id.share_circle_ll);
        share_close_ll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        share_wechat_ll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                callback.handleEvent(key,SHARE_MEDIA.WEIXIN);
                dialog.dismiss();
            }
        });
        share_circle_ll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                callback.handleEvent(key,SHARE_MEDIA.WEIXIN_CIRCLE);
                dialog.dismiss();
            }
        });
        dialog.setContentView(view);
        dialog.show();
    }

    /**
     * Works like showWeixinShareDialog, reporting the same SHARE_MEDIA values under key, but
     * inflates the dialog_share_pay layout.
     */
    public void showPayShareDialog(final String key) {
        final Dialog dialog = new Dialog(activity, R.style.ActionSheetDialogStyle);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        View view = LayoutInflater.from(activity).inflate(R.layout.dialog_share_pay, null, false);
        LinearLayout share_close_ll = (LinearLayout) view.findViewById(R.id.share_close_ll);
        LinearLayout share_wechat_ll = (LinearLayout) view.findViewById(R.id.share_wechat_ll);
        LinearLayout share_circle_ll = (LinearLayout) view.findViewById(R.id.share_circle_ll);
        share_close_ll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        share_wechat_ll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                callback.handleEvent(key,SHARE_MEDIA.WEIXIN);
                dialog.dismiss();
            }
        });
        share_circle_ll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                callback.handleEvent(key,SHARE_MEDIA.WEIXIN_CIRCLE);
                dialog.dismiss();
            }
        });
        dialog.setContentView(view);
        dialog.show();
    }

    /**
     * Bottom wheel over the given city names, starting at the first one. Confirm reports the
     * chosen name and closes.
     */
    public void showWorkerCityPicker(final String tag,final List<String> cities) {
        final Dialog dialog = new Dialog(activity, R.style.ActionSheetDialogStyle);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        View view = LayoutInflater.from(activity).inflate(R.layout.dialog_worker_city, null, false);
        Button btn_worker_city = (Button) view.findViewById(R.id.btn_worker_city);
        final LoopView picker_worker_city = (LoopView) view.findViewById(R.id.picker_worker_city);
        picker_worker_city.setItems(cities);
        picker_worker_city.setInitPosition(0);
        picker_worker_city.setTextSize(20);
        picker_worker_city.refreshView();
        picker_worker_city.setItemPadding(DensityUtils.dp2px(activity, 20), 0, DensityUtils.dp2px(activity, 20), 0);

        btn_worker_city.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (callback != null)callback.handleEvent(tag,cities.get(picker_worker_city.getSelectedItem()));
                dialog.dismiss();
            }
        });
        dialog.setContentView(view);
        Window mWindow = dialog.getWindow();
        mWindow.setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams lp = dialog.getWindow().getAttributes();
        DisplayMetrics dm = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(dm);
        Rect rect = new Rect();
        View view2 = dialog.getWindow().getDecorView();
        view2.getWindowVisibleDisplayFrame(rect);
        lp.width = dm.widthPixels;
        dialog.show();
    }

    /**
     * Multi-select grid of skills. Each tap flips that WorkerSkill's isSelected flag in the
     * caller's list directly, so the flags stay changed after the dialog closes, whether or not it
     * was confirmed. Confirm joins the selected names with commas in list order, so A and C give
     * "A,C". With nothing selected, an empty string is reported.
     */
    public void showWorkerSkillDialog(final String key, final List<WorkerSkill> datalist) {
        final Dialog dialog = new Dialog(activity, R.style.ActionSheetDialogStyle);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        View view = LayoutInflater.from(activity).inflate(R.layout.dialog_worker_skill, null, false);
        Button btn_worker_skill = (Button) view.findViewById(R.id.btn_worker_skill);
        GridView gv_worker_skill = (GridView) view.findViewById(R.id.gv_worker_skill);
        CommonAdapter<WorkerSkill> adapter = new CommonAdapter<WorkerSkill>(activity,R.layout.item_worker_yixiang,datalist) {
            @Override
            public void convert(ViewHolder holder, WorkerSkill t) {
                holder.setText(R.id.tv_worker_yixiang,t.getName());
                // Selected cells show white text on the orange block; the others show grey text on
                // the light block.
                if (t.getIsSelected() == 1){
                    holder.setTextColorRes(R.id.tv_worker_yixiang, R.color.white);
                    holder.setBackgroundRes(R.id.ll_worker_yixiang,R.drawable.block_2_8_orange);
                }else {
                    holder.setTextColorRes(R.id.tv_worker_yixiang, R.color.grey_99);
                    holder.setBackgroundRes(R.id.ll_worker_yixiang, R.drawable.block_2_8_ee);
                }
            }

            @Override
            public void notifyDataChanged(String key, boolean selected) {
            }

            @Override
            public String getData() {
                return null;
            }
        };
        gv_worker_skill.setAdapter(adapter);
        gv_worker_skill.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Only 0 counts as unselected. Any other value is treated as selected and flipped
                // back to 0.
                if (datalist.get(position).getIsSelected() == 0){
                    datalist.get(position).setIsSelected(1);
                }else {
                    datalist.get(position).setIsSelected(0);
                }
                adapter.notifyDataSetChanged();
            }
        });
        btn_worker_skill.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (callback != null){
                    StringBuilder nameStr = new StringBuilder();
                    for (WorkerSkill s : datalist){
                        if (s.getIsSelected() == 1){
                            nameStr.append(s.getName() + ",");
                        }
                    }
                    // Removes the trailing comma the loop leaves after the last name.
                    if (nameStr.length() > 0){
                        nameStr.deleteCharAt(nameStr.length() - 1);
                    }
                    callback.handleEvent(key,nameStr.toString());
                }
                dialog.dismiss();
            }
        });
        dialog.setContentView(view);
        Window mWindow = dialog.getWindow();
        mWindow.setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams lp = dialog.getWindow().getAttributes();
        DisplayMetrics dm = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(dm);
        Rect rect = new Rect();
        View view2 = dialog.getWindow().getDecorView();
        view2.getWindowVisibleDisplayFrame(rect);
        lp.width = dm.widthPixels;
        dialog.show();
    }

    /**
     * Counter sheet with a flat price: total = count × amount × info.getPrice(). timesVal[0] is
     * the amount, starting from info.getNum(), and timesVal[1] is the repeat count, starting at 1.
     * Typing, plus and minus all pass through the watchers, which cap the amount at 9999 and the
     * count at 99. Confirm refuses an amount below info.getNum().
     */
    public void showCleaningTimeDialog(final String key, final CleaningPayInfo info, String name, int limit) {
        final Dialog dialog = new Dialog(activity, R.style.ActionSheetDialogStyle);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        View view = LayoutInflater.from(activity).inflate(R.layout.dialog_cleaning_time, null, false);
        ImageView iv_close = (ImageView) view.findViewById(R.id.iv_close);
        final TextView tv_detail = (TextView) view.findViewById(R.id.tv_detail);
        final TextView tv_type = (TextView) view.findViewById(R.id.tv_type);
        final LinearLayout ll_times = (LinearLayout) view.findViewById(R.id.ll_times);
        final ImageView iv_minus_times = (ImageView) view.findViewById(R.id.iv_minus_times);
        final EditText et_times = (EditText) view.findViewById(R.id.et_times);
        final ImageView iv_plus_times = (ImageView) view.findViewById(R.id.iv_plus_times);
        final TextView tv_num = (TextView) view.findViewById(R.id.tv_num);
        final ImageView iv_minus_num = (ImageView) view.findViewById(R.id.iv_minus_num);
        final EditText et_num = (EditText) view.findViewById(R.id.et_num);
        final ImageView iv_plus_num = (ImageView) view.findViewById(R.id.iv_plus_num);
        final TextView tv_price = (TextView) view.findViewById(R.id.tv_price);
        final TextView btn = (TextView) view.findViewById(R.id.btn);

        // formatInt prints a whole number. formatFloat always prints two decimals, so 12.5 becomes
        // "12.50".
        final DecimalFormat formatInt = new DecimalFormat("#");
        final DecimalFormat formatFloat = new DecimalFormat("#0.00");
        // timesVal[0] is the amount and timesVal[1] the repeat count. Every handler below reads
        // and writes this one array.
        final int[] timesVal = {info.getNum(), 1};
        if (info.getUnit().equals("")){
            timesVal[0] = info.getNum() + 1;
        }
        // With limit 0 the repeat-count row and its label are hidden, so the count stays 1.
        if (limit == 0){
            ll_times.setVisibility(View.GONE);
            tv_num.setVisibility(View.GONE);
        }else {
            ll_times.setVisibility(View.VISIBLE);
            tv_num.setVisibility(View.VISIBLE);
        }

        // For example, count 2, amount 3 and price 25 give 2 × 3 × 25 = 150, shown as "150.00".
        tv_price.setText("" + formatFloat.format(timesVal[1] * timesVal[0] * info.getPrice()));
        tv_type.setText(name);
        et_times.setText(timesVal[1] + "");
        // The amount is shown with the unit appended. The amount watcher strips the unit again
        // before parsing.
        et_num.setText(timesVal[0] + info.getUnit());
        tv_detail.setText(info.getPrice() + "" + info.getUnit() + "" + info.getNum() + info.getUnit() + "");

        et_times.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Strips one leading zero per pass. Because setText runs this watcher again, "007"
                // ends as "7", and a lone "0" becomes empty, which afterTextChanged counts as 1.
                if (s.toString().trim().length() >= 1 && s.toString().startsWith("0") && !s.toString().startsWith("0.")) {
                    s = s.toString().trim().substring(1);
                    et_times.setText(s);
                    et_times.setSelection(s.length());
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Empty text counts as 1. Values above 99 are rewritten to 99, which runs the
                // watcher once more. The text must parse as an integer, or parseInt throws.
                String temp = et_times.getText().toString().trim();
                if (temp.equals("")) {
                    timesVal[1] = 1;
                } else {
                    int val = Integer.parseInt(temp);
                    if (val > 99) {
                        et_times.setText(String.valueOf(99));
                        et_times.setSelection(String.valueOf(99).length());
                        timesVal[1] = 99;
                    } else {
                        timesVal[1] = val;
                    }
                }
                tv_price.setText("" + formatFloat.format(timesVal[1] * timesVal[0] * info.getPrice()));
                // The minus icon looks active only while the count is above 1, the same limit the
                // minus button checks.
                if (timesVal[1] > 1) {
                    iv_minus_times.setImageResource(R.drawable.ic_vector_minus_on2);
                } else {
                    iv_minus_times.setImageResource(R.drawable.ic_vector_minus_off2);
                }
            }
        });
        iv_minus_times.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                et_times.clearFocus();
                KeyboardUtils.hideKeyboard(et_times, activity);
                if (timesVal[1] > 1) {
                    --timesVal[1];
                    tv_price.setText("" + formatFloat.format(timesVal[1] * timesVal[0] * info.getPrice()));
                    et_times.setText(timesVal[1] + "");
                }
            }
        });
        // Plus has no upper limit of its own. The setText runs the watcher again, which caps the
        // count at 99 and recomputes the price.
        iv_plus_times.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                et_times.clearFocus();
                KeyboardUtils.hideKeyboard(et_times, activity);
                ++timesVal[1];
                tv_price.setText("" + formatFloat.format(timesVal[1] * timesVal[0] * info.getPrice()));
                et_times.setText(timesVal[1] + "");
            }
        });
        // While the amount field has focus it shows the bare number for editing. The unit comes
        // back when a button or the cap rewrites the text while the field is unfocused.
        et_num.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean focus) {
                if (focus) {
                    et_num.setText(timesVal[0] + "");
                    et_num.setSelection(et_num.getText().toString().length());
                }
            }
        });
        et_num.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (s.toString().trim().length() >= 1 && s.toString().startsWith("0") && !s.toString().startsWith("0.")) {
                    s = s.toString().trim().substring(1);
                    et_num.setText(s);
                    et_num.setSelection(s.length());
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Empty text makes the amount 0. The unit is removed with replaceAll, which treats
                // it as a regular expression, before parsing. Above 9999 the text is rewritten to
                // 9999, with the unit appended only when the field is unfocused.
                String temp = et_num.getText().toString().trim();
                if (temp.equals("")) {
                    timesVal[0] = 0;
                } else {
                    int val = Integer.parseInt(temp.replaceAll(info.getUnit(), ""));
                    if (val > 9999) {
                        if (et_num.hasFocus()) {
                            et_num.setText(String.valueOf(9999));
                            et_num.setSelection(String.valueOf(9999).length());
                        } else {
                            et_num.setText(String.valueOf(9999) + info.getUnit());
                        }
                        timesVal[0] = 9999;
                    } else {
                        timesVal[0] = val;
                    }
                }
                tv_price.setText("" + formatFloat.format(timesVal[1] * timesVal[0] * info.getPrice()));
                // The minus icon looks active only above info.getNum(), the same lower limit used
                // by the minus button and by confirm.
                if (timesVal[0] > info.getNum()) {
                    iv_minus_num.setImageResource(R.drawable.ic_vector_minus_on2);
                } else {
                    iv_minus_num.setImageResource(R.drawable.ic_vector_minus_off2);
                }
            }
        });
        iv_minus_num.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                et_num.clearFocus();
                KeyboardUtils.hideKeyboard(et_num, activity);
                if (timesVal[0] > info.getNum()) {
                    --timesVal[0];
                    tv_price.setText("" + formatFloat.format(timesVal[1] * timesVal[0] * info.getPrice()));
                    et_num.setText(timesVal[0] + info.getUnit());
                }
            }
        });
        iv_plus_num.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                et_num.clearFocus();
                KeyboardUtils.hideKeyboard(et_num, activity);
                // The increment has no limit here; the watcher, run again by setText, caps it at
                // 9999.
                ++timesVal[0];
                tv_price.setText("" + formatFloat.format(timesVal[1] * timesVal[0] * info.getPrice()));
                et_num.setText(timesVal[0] + info.getUnit());
            }
        });
        btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An amount below info.getNum() shows a toast and keeps the sheet open. Otherwise
                // it reports the price string, info.getReq_skill_num(), a duration figure, the
                // amount with unit, the unit and the count, then closes.
                if (timesVal[0] < info.getNum()) {
                    ToastUtil.show(activity, info.getNum() + info.getUnit() + "");
                } else {
                    // The duration figure is amount / info.getHour() × 3600, formatted as a whole
                    // number. An amount of 6 with getHour() of 2 gives "10800".
                    if (callback != null)callback.handleEvent(key, formatFloat.format(timesVal[1] * timesVal[0] * info.getPrice()), info.getReq_skill_num(), formatInt.format(((float) timesVal[0] / info.getHour() * 3600)), timesVal[0] + info.getUnit(), info.getUnit(), timesVal[1]);
                    dialog.dismiss();
                }
            }
        });
        iv_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.setContentView(view);
        Window mWindow = dialog.getWindow();
        mWindow.setGravity(Gravity.BOTTOM);
        mWindow.setFlags(WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED,WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED);
        WindowManager.LayoutParams lp = dialog.getWindow().getAttributes();
        DisplayMetrics dm = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(dm);
        Rect rect = new Rect();
        View windowView = dialog.getWindow().getDecorView();
        windowView.getWindowVisibleDisplayFrame(rect);
        lp.width = dm.widthPixels;
        dialog.show();
    }

    /**
     * Tiered-price version of showCleaningTimeDialog on the same layout. The amount runs from
     * infoNew.getStart() up to limitMax, the largest tier end. Every change recomputes total =
     * count × calculateCleaningPrice(amount), which also rewrites tv_detail. Confirm reports the
     * same fields in the same order as the flat version, and info still supplies the unit, skill
     * number and hours.
     */
    public void showCleaningTimeDialogNew(final String key, final CleaningPayInfo info, final CleaningPayInfoNew infoNew, String name, int limit) {
        final Dialog dialog = new Dialog(activity, R.style.ActionSheetDialogStyle);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        View view = LayoutInflater.from(activity).inflate(R.layout.dialog_cleaning_time, null, false);
        ImageView iv_close = (ImageView) view.findViewById(R.id.iv_close);
        final TextView tv_detail = (TextView) view.findViewById(R.id.tv_detail);
        final TextView tv_type = (TextView) view.findViewById(R.id.tv_type);
        final LinearLayout ll_times = (LinearLayout) view.findViewById(R.id.ll_times);
        final ImageView iv_minus_times = (ImageView) view.findViewById(R.id.iv_minus_times);
        final EditText et_times = (EditText) view.findViewById(R.id.et_times);
        final ImageView iv_plus_times = (ImageView) view.findViewById(R.id.iv_plus_times);
        final TextView tv_num = (TextView) view.findViewById(R.id.tv_num);
        final ImageView iv_minus_num = (ImageView) view.findViewById(R.id.iv_minus_num);
        final EditText et_num = (EditText) view.findViewById(R.id.et_num);
        final ImageView iv_plus_num = (ImageView) view.findViewById(R.id.iv_plus_num);
        final TextView tv_price = (TextView) view.findViewById(R.id.tv_price);
        final TextView btn = (TextView) view.findViewById(R.id.btn);
        final DecimalFormat formatInt = new DecimalFormat("#");
        final DecimalFormat formatFloat = new DecimalFormat("#0.00");
        // limitMax is the largest getEnd() among the tiers and becomes the cap on the amount. With
        // no tiers it stays 0.
        int limitMax = 0;
        for (CleaningPayInfoNewDetail detail : infoNew.getInfo()){
            if (limitMax < detail.getEnd()){
                limitMax = detail.getEnd();
            }
        }
        final int[] timesVal = {infoNew.getStart(), 1};
        if (info.getUnit().equals("")){
            timesVal[0] = infoNew.getStart() + 1;
        }
        if (limit == 0){
            ll_times.setVisibility(View.GONE);
            tv_num.setVisibility(View.GONE);
        }else {
            ll_times.setVisibility(View.VISIBLE);
            tv_num.setVisibility(View.VISIBLE);
        }
        // The first price calculation also writes the starting tier's description into tv_detail,
        // through calculateCleaningPrice.
        float sumPrice = timesVal[1] * calculateCleaningPrice(timesVal[0], infoNew.getInfo(), tv_detail, info.getUnit(), infoNew.getStart());
        tv_price.setText("" + formatFloat.format(sumPrice));
        tv_type.setText(name);
        et_times.setText(timesVal[1] + "");
        et_num.setText(timesVal[0] + info.getUnit());
        et_times.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (s.toString().trim().length() >= 1 && s.toString().startsWith("0") && !s.toString().startsWith("0.")) {
                    s = s.toString().trim().substring(1);
                    et_times.setText(s);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                String temp = et_times.getText().toString().trim();
                if (temp.equals("")) {
                    timesVal[1] = 1;
                } else {
                    int val = Integer.parseInt(temp);
                    if (val > 99) {
                        et_times.setText(String.valueOf(99));
                        et_times.setSelection(String.valueOf(99).length());
                        timesVal[1] = 99;
                    } else {
                        timesVal[1] = val;
                    }
                }
                float sumPrice = timesVal[1] * calculateCleaningPrice(timesVal[0], infoNew.getInfo(), tv_detail, info.getUnit(), infoNew.getStart());
                tv_price.setText("" + formatFloat.format(sumPrice));
                if (timesVal[1] > 1) {
                    iv_minus_times.setImageResource(R.drawable.ic_vector_minus_on2);
                } else {
                    iv_minus_times.setImageResource(R.drawable.ic_vector_minus_off2);
                }
            }
        });
        iv_minus_times.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                et_times.clearFocus();
                KeyboardUtils.hideKeyboard(et_times, activity);
                if (timesVal[1] > 1) {
                    --timesVal[1];
                    float sumPrice = timesVal[1] * calculateCleaningPrice(timesVal[0], infoNew.getInfo(), tv_detail, info.getUnit(), infoNew.getStart());
                    tv_price.setText("" + formatFloat.format(sumPrice));
                    et_times.setText(timesVal[1] + "");
                }
            }
        });
        iv_plus_times.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                et_times.clearFocus();
                KeyboardUtils.hideKeyboard(et_times, activity);
                ++timesVal[1];
                float sumPrice = timesVal[1] * calculateCleaningPrice(timesVal[0], infoNew.getInfo(), tv_detail, info.getUnit(), infoNew.getStart());
                tv_price.setText("" + formatFloat.format(sumPrice));
                et_times.setText(timesVal[1] + "");
            }
        });
        // et_num2 is only a final alias of et_num, used by the anonymous listeners below.
        final EditText et_num2 = et_num;
        et_num2.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean focus) {
                if (focus) {
                    et_num2.setText(timesVal[0] + "");
                    et_num2.setSelection(et_num2.getText().toString().length());
                }
            }
        });
        // Final copy of limitMax so the watcher can capture it.
        final int finalLimitMax = limitMax;
        et_num2.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (s.toString().trim().length() >= 1 && s.toString().startsWith("0") && !s.toString().startsWith("0.")) {
                    s = s.toString().trim().substring(1);
                    et_num2.setText(s);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                String temp = et_num2.getText().toString().trim();
                if (temp.equals("")) {
                    timesVal[0] = 0;
                } else {
                    int val = Integer.parseInt(temp.replaceAll(info.getUnit(), ""));
                    // The amount is capped at the largest tier end instead of 9999. Tiers ending
                    // at 10 and 20 cap it at 20, with the unit appended only when the field is
                    // unfocused.
                    if (val > finalLimitMax) {
                        if (et_num2.hasFocus()) {
                            et_num2.setText(String.valueOf(finalLimitMax));
                            et_num2.setSelection(String.valueOf(finalLimitMax).length());
                        } else {
                            et_num2.setText(String.valueOf(finalLimitMax) + info.getUnit());
                        }
                        timesVal[0] = finalLimitMax;
                    } else {
                        timesVal[0] = val;
                    }
                }
                float sumPrice = timesVal[1] * calculateCleaningPrice(timesVal[0], infoNew.getInfo(), tv_detail, info.getUnit(), infoNew.getStart());
                tv_price.setText("" + formatFloat.format(sumPrice));
                // The minus icon looks active only above infoNew.getStart(), the lower limit used
                // by minus and by confirm.
                if (timesVal[0] > infoNew.getStart()) {
                    iv_minus_num.setImageResource(R.drawable.ic_vector_minus_on2);
                } else {
                    iv_minus_num.setImageResource(R.drawable.ic_vector_minus_off2);
                }
            }
        });
        iv_minus_num.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                et_num2.clearFocus();
                KeyboardUtils.hideKeyboard(et_num2, activity);
                if (timesVal[0] > infoNew.getStart()) {
                    --timesVal[0];
                    float sumPrice = timesVal[1] * calculateCleaningPrice(timesVal[0], infoNew.getInfo(), tv_detail, info.getUnit(), infoNew.getStart());
                    tv_price.setText("" + formatFloat.format(sumPrice));
                    et_num2.setText(timesVal[0] + info.getUnit());
                }
            }
        });
        iv_plus_num.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                et_num2.clearFocus();
                KeyboardUtils.hideKeyboard(et_num2, activity);
                // The increment has no limit here; the watcher, run again by setText, caps it at
                // limitMax.
                ++timesVal[0];
                float sumPrice = timesVal[1] * calculateCleaningPrice(timesVal[0], infoNew.getInfo(), tv_detail, info.getUnit(), infoNew.getStart());
                tv_price.setText("" + formatFloat.format(sumPrice));
                et_num2.setText(timesVal[0] + info.getUnit());
            }
        });
        btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Here the lower limit is infoNew.getStart(). Anything below it shows a toast and
                // keeps the sheet open.
                if (timesVal[0] < infoNew.getStart()) {
                    ToastUtil.show(activity, infoNew.getStart() + info.getUnit() + "");
                } else {
                    float sumPrice = timesVal[1] * calculateCleaningPrice(timesVal[0], infoNew.getInfo(), tv_detail, info.getUnit(), infoNew.getStart());
                    if (callback != null)callback.handleEvent(key, formatFloat.format(sumPrice), info.getReq_skill_num(), formatInt.format(((float) timesVal[0] / info.getHour() * 3600)), timesVal[0] + info.getUnit(), info.getUnit(), timesVal[1]);
                    dialog.dismiss();
                }
            }
        });
        iv_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.setContentView(view);
        Window mWindow = dialog.getWindow();
        mWindow.setGravity(Gravity.BOTTOM);
        mWindow.setFlags(WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED,WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED);
        WindowManager.LayoutParams lp = dialog.getWindow().getAttributes();
        DisplayMetrics dm = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(dm);
        Rect rect = new Rect();
        View windowView = dialog.getWindow().getDecorView();
        windowView.getWindowVisibleDisplayFrame(rect);
        lp.width = dm.widthPixels;
        dialog.show();
    }

    // Sums the tiered price up to nameNum and writes the tier description into tv_detail
    private float calculateCleaningPrice(int nameNum,List<CleaningPayInfoNewDetail> detailList,TextView tv_detail,String unit,int start){
        // A tier that ends below nameNum adds (end − start + 1) × amount. The tier containing
        // nameNum adds (nameNum − start + 1) × amount, and tiers above add nothing. Tiers 1–10 at
        // 5 and 11–20 at 4 with nameNum 15 give 10 × 5 + 5 × 4 = 70.
        float sumPrice = 0;
        for (CleaningPayInfoNewDetail detail : detailList){
            if (nameNum > detail.getEnd()){
                sumPrice += (detail.getEnd() - detail.getStart() + 1) * detail.getAmount();
            }else if (nameNum >= detail.getStart() && nameNum <= detail.getEnd()){
                sumPrice += (nameNum - detail.getStart() + 1) * detail.getAmount();
                if (nameNum <= start){
                    tv_detail.setText(detail.getAmount() + "" + unit + "  " + start + unit + "");
                }else {
                    tv_detail.setText("" + (detail.getStart() - 1) + unit + detail.getAmount() + "" + unit + "  " + start + unit + "");
                }
            }
        }
        return sumPrice;
    }

    /**
     * Single-choice list of the price blocks from info.getBlock(), with the first row preselected.
     * Confirm reports the chosen block's number, its skill count, its hours × 3600 as a whole
     * number, its range label and info.getBlockUnit(), then closes.
     */
    public void showCleaningMeterDialog(final String key,final CleaningPayInfo info) {
        final Dialog dialog = new Dialog(activity, R.style.ActionSheetDialogStyle);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        View view = LayoutInflater.from(activity).inflate(R.layout.dialog_cleaning_meter, null, false);
        ListView lv_meter = (ListView) view.findViewById(R.id.lv_meter);
        TextView btn = (TextView) view.findViewById(R.id.btn);
        final List<CleaningBlock> list = info.getBlock();
        final DecimalFormat format = new DecimalFormat("#");
        final int[] listPos = {0};
        CommonAdapter<CleaningBlock> adapter = new CommonAdapter<CleaningBlock>(activity,R.layout.item_cleaning_meter,list) {
            @Override
            public void convert(ViewHolder holder, CleaningBlock block) {
                if (block.getEnd().equals("") || block.getEnd().equals("") ){
                    holder.setText(R.id.tv_meter,block.getStart() + info.getBlockUnit() + block.getEnd());
                }else {
                    holder.setText(R.id.tv_meter,block.getStart() + "-" + block.getEnd() + info.getBlockUnit());
                }
                holder.setText(R.id.tv_price,block.getNum() + "");
                // listPos holds the checked row. A tap stores the row and redraws, so exactly one
                // row shows the "on" icon.
                if (listPos[0] == holder.getItemPosition()){
                    holder.setImageResource(R.id.iv_select,R.drawable.ic_vector_gou_on);
                }else {
                    holder.setImageResource(R.id.iv_select,R.drawable.ic_vector_gou_off);
                }
            }

            @Override
            public void notifyDataChanged(String key, boolean selected) {
            }

            @Override
            public String getData() {
                return null;
            }
        };
        lv_meter.setAdapter(adapter);
        lv_meter.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                listPos[0] = position;
                adapter.notifyDataSetChanged();
            }
        });
        btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (callback != null){
                    CleaningBlock block = list.get(listPos[0]);
                    String blockStr;
                    if (block.getEnd().equals("") || block.getEnd().equals("") ){
                        blockStr = block.getStart() + info.getBlockUnit() + block.getEnd();
                    }else {
                        blockStr = block.getStart() + "-" + block.getEnd() + info.getBlockUnit();
                    }
                    // The hours become a whole-number figure, so a block hour of 1.5 gives "5400".
                    // With an empty block list, the get(0) above has no element to return.
                    callback.handleEvent(key,block.getNum(), block.getReq_skill_num(),format.format(block.getHour() * 3600),blockStr,info.getBlockUnit());
                }
                dialog.dismiss();
            }
        });
        dialog.setContentView(view);
        Window mWindow = dialog.getWindow();
        mWindow.setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams lp = dialog.getWindow().getAttributes();
        DisplayMetrics dm = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(dm);
        Rect rect = new Rect();
        View windowView = dialog.getWindow().getDecorView();
        windowView.getWindowVisibleDisplayFrame(rect);
        lp.width = dm.widthPixels;
        dialog.show();
    }

    /**
     * Package-count sheet. The count starts at 1 and is kept between 1 and 99 by the watcher.
     * Total = count × the price parsed from taocan.getPrice(), with two decimals, so 3 × "99.9"
     * gives "299.70". Confirm reports total, count, package id and name. getPrice() must hold
     * numeric text, or Float.parseFloat throws.
     */
    public void showAppointTimesDialog(final String key,final Taocan taocan) {
        Dialog dialog = new Dialog(activity, R.style.ActionSheetDialogStyle);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        View view = LayoutInflater.from(activity).inflate(R.layout.dialog_appoint_times, null, false);
        ImageView iv_close = (ImageView) view.findViewById(R.id.iv_close);
        final TextView tv_detail = (TextView) view.findViewById(R.id.tv_detail);
        final TextView tv_type = (TextView) view.findViewById(R.id.tv_type);
        final ImageView iv_minus_times = (ImageView) view.findViewById(R.id.iv_minus_times);
        final EditText et_times = (EditText) view.findViewById(R.id.et_times);
        final ImageView iv_plus_times = (ImageView) view.findViewById(R.id.iv_plus_times);
        final TextView tv_price = (TextView) view.findViewById(R.id.tv_price);
        final TextView btn = (TextView) view.findViewById(R.id.btn);

        final DecimalFormat formatInt = new DecimalFormat("#");
        final DecimalFormat formatFloat = new DecimalFormat("#0.00");
        final int[] timesVal = {1};
        tv_price.setText("" + formatFloat.format(timesVal[0] * Float.parseFloat(taocan.getPrice())));
        tv_type.setText(taocan.getName());
        et_times.setText(timesVal[0] + "");
        tv_detail.setText(taocan.getContent());

        et_times.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Strips leading zeros in the same way as the other counters. A lone "0" becomes
                // empty and is then counted as 1.
                if (s.toString().length() >= 1 && s.toString().startsWith("0") && !s.toString().startsWith("0.")) {
                    s = s.toString().trim().substring(1);
                    et_times.setText(s);
                    et_times.setSelection(s.length());
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                String temp = et_times.getText().toString().trim();
                if (temp.equals("")) {
                    timesVal[0] = 1;
                } else {
                    // Values above 99 are rewritten to 99 and the count is clamped. Shorter values
                    // are taken as typed.
                    int val = Integer.parseInt(temp.replaceAll("", ""));
                    if (val > 99) {
                        if (et_times.hasFocus()) {
                            et_times.setText(String.valueOf(99));
                            et_times.setSelection(String.valueOf(99).length());
                        } else {
                            et_times.setText(String.valueOf(99) + "");
                        }
                        timesVal[0] = 99;
                    } else {
                        timesVal[0] = val;
                    }
                }
                tv_price.setText("" + formatFloat.format(timesVal[0] * Float.parseFloat(taocan.getPrice())));
                if (timesVal[0] > 1) {
                    iv_minus_times.setImageResource(R.drawable.ic_vector_minus_on2);
                } else {
                    iv_minus_times.setImageResource(R.drawable.ic_vector_minus_off2);
                }
            }
        });
        iv_minus_times.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                et_times.clearFocus();
                KeyboardUtils.hideKeyboard(et_times, activity);
                if (timesVal[0] > 1) {
                    --timesVal[0];
                    tv_price.setText("" + formatFloat.format(timesVal[0] * Float.parseFloat(taocan.getPrice())));
                    et_times.setText(timesVal[0] + "");
                }
            }
        });
        iv_plus_times.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                et_times.clearFocus();
                KeyboardUtils.hideKeyboard(et_times, activity);
                ++timesVal[0];
                tv_price.setText("" + formatFloat.format(timesVal[0] * Float.parseFloat(taocan.getPrice())));
                et_times.setText(timesVal[0] + "");
            }
        });
        btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (timesVal[0] < 1) {
                    ToastUtil.show(activity, "请至少选择一套");
                } else {
                    if (callback != null){
                        callback.handleEvent(key, formatFloat.format(timesVal[0] * Float.parseFloat(taocan.getPrice())), timesVal[0], taocan.getId(),taocan.getName());
                    }
                    dialog.dismiss();
                }
            }
        });
        iv_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.setContentView(view);
        Window mWindow = dialog.getWindow();
        mWindow.setGravity(Gravity.BOTTOM);
        mWindow.setFlags(WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED,WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED);
        WindowManager.LayoutParams lp = dialog.getWindow().getAttributes();
        DisplayMetrics dm = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(dm);
        Rect rect = new Rect();
        View windowView = dialog.getWindow().getDecorView();
        windowView.getWindowVisibleDisplayFrame(rect);
        lp.width = dm.widthPixels;
        dialog.show();
    }

    /**
     * Payment-method sheet. If the balance covers the total, only the balance row is shown and
     * type 0 pays the full total from the balance. Otherwise the user picks type 1 or type 2 for
     * the remainder, with type 1 preselected. Confirm reports the type, the amount to pay and the
     * balance, each with two decimals.
     */
    public void showCleaningPayDialog(final String key,final float total,final float balance,final float youhui) {
        final Dialog dialog = new Dialog(activity, R.style.ActionSheetDialogStyle);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        View view = LayoutInflater.from(activity).inflate(R.layout.dialog_cleaning_pay, null, false);

        TextView tv_money = (TextView) view.findViewById(R.id.tv_money);
        TextView tv_youhui = (TextView) view.findViewById(R.id.tv_youhui);

        LinearLayout ll_yue = (LinearLayout) view.findViewById(R.id.ll_yue);
        TextView tv_yue = (TextView) view.findViewById(R.id.tv_yue_content);
        final ImageView iv_yue = (ImageView) view.findViewById(R.id.iv_yue_gou);

        LinearLayout ll_weixin = (LinearLayout) view.findViewById(R.id.ll_weixin);
        TextView tv_weixin = (TextView) view.findViewById(R.id.tv_weixin_content);
        final ImageView iv_weixin = (ImageView) view.findViewById(R.id.iv_weixin_gou);

        LinearLayout ll_alipay = (LinearLayout) view.findViewById(R.id.ll_alipay);
        TextView tv_alipay = (TextView) view.findViewById(R.id.tv_alipay_content);
        final ImageView iv_alipay = (ImageView) view.findViewById(R.id.iv_alipay_gou);

        final TextView btn = (TextView) view.findViewById(R.id.btn);

        final DecimalFormat format = new DecimalFormat("#0.00");
        final int[] type = {0}; // 0-余额 1-微信 2-支付宝
        tv_money.setText(format.format(total));
        // The discount line appears only when youhui is positive, and it prints the raw float
        // value.
        if (youhui > 0){
            tv_youhui.setVisibility(View.VISIBLE);
            tv_youhui.setText("" + youhui + "");
        }else {
            tv_youhui.setVisibility(View.GONE);
        }
        if (balance >= total){ //余额支付
            ll_yue.setVisibility(View.VISIBLE);
            ll_weixin.setVisibility(View.GONE);
            ll_alipay.setVisibility(View.GONE);
            tv_yue.setText("" + balance + "" + format.format(total) + "");
            iv_yue.setImageResource(R.drawable.ic_vector_gou_on);
            type[0] = 0;
        }else {
            ll_yue.setVisibility(View.GONE);
            ll_weixin.setVisibility(View.VISIBLE);
            ll_alipay.setVisibility(View.VISIBLE);
            tv_yue.setText("" + balance + "");
            // Remainder example: a total of 100 with a balance of 30 shows "70.00".
            tv_weixin.setText("" + balance + "" + format.format(total - balance) + "");
            tv_alipay.setText("" + balance + "" + format.format(total - balance) + "");
            iv_yue.setImageResource(R.drawable.ic_vector_gou_off);
            iv_weixin.setImageResource(R.drawable.ic_vector_gou_on);
            iv_alipay.setImageResource(R.drawable.ic_vector_gou_off);
            type[0] = 1;
        }
        ll_weixin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                iv_yue.setImageResource(R.drawable.ic_vector_gou_off);
                iv_weixin.setImageResource(R.drawable.ic_vector_gou_on);
                iv_alipay.setImageResource(R.drawable.ic_vector_gou_off);
                type[0] = 1;
            }
        });
        ll_alipay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                iv_yue.setImageResource(R.drawable.ic_vector_gou_off);
                iv_weixin.setImageResource(R.drawable.ic_vector_gou_off);
                iv_alipay.setImageResource(R.drawable.ic_vector_gou_on);
                type[0] = 2;
            }
        });
        btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (callback != null){
                    // Type 0 pays the total; types 1 and 2 pay total − balance. A total of 100 and
                    // a balance of 30 give "70.00".
                    String payMoney = type[0] == 0 ? format.format(total) : format.format(total - balance);
                    callback.handleEvent(key,type[0],payMoney,format.format(balance));
                }
                dialog.dismiss();
            }
        });
        dialog.setContentView(view);
        Window mWindow = dialog.getWindow();
        mWindow.setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams lp = dialog.getWindow().getAttributes();
        DisplayMetrics dm = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(dm);
        Rect rect = new Rect();
        View windowView = dialog.getWindow().getDecorView();
        windowView.getWindowVisibleDisplayFrame(rect);
        lp.width = dm.widthPixels;
        dialog.show();
    }

    /**
     * Two-step working-hours list. Step 0 lists start times from 07:00 to 17:30. Picking one
     * switches to end times from the next whole hour through 18:30. Picking an end time reports
     * both times without leading zeros and closes, and the start header steps back to step 0.
     */
    public void showWorkerTimeDialog(final String key) {
        final int[] tMode = {0}; // 0-开始时间 1-结束时间
        final int[] tStartHour = {7};
        final int[] tEndHour = {18};
        final List<String> times = new ArrayList<>();

        final Dialog dialog = new Dialog(activity, R.style.ActionSheetDialogStyle);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        View view = LayoutInflater.from(activity).inflate(R.layout.dialog_worker_time, null, false);
        ImageView iv_close = (ImageView) view.findViewById(R.id.iv_close);
        final RelativeLayout rl_start = (RelativeLayout) view.findViewById(R.id.rl_start);
        final TextView tv_start = (TextView) view.findViewById(R.id.tv_start);
        final TextView tv_now = (TextView) view.findViewById(R.id.tv_now);
        final ListView lv_time = (ListView) view.findViewById(R.id.lv_time);
        final CommonAdapter<String> adapter = new CommonAdapter<String>(activity,R.layout.item_shop_select,times) {
            @Override
            public void convert(ViewHolder holder, String text) {
                holder.setText(R.id.tv_name, text);
            }

            @Override
            public void notifyDataChanged(String key, boolean selected) {
            }

            @Override
            public String getData() {
                return null;
            }
        };
        lv_time.setAdapter(adapter);
        lv_time.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                switch (tMode[0]){
                    case 0: //开始时间
                        rl_start.setVisibility(View.VISIBLE);
                        tv_start.setText(times.get(position));
                        tv_now.setText("请选择结束时间");
                        // Only the hour of the start is kept, so "08:30" gives 8 and the end list
                        // starts at 09:00.
                        tStartHour[0] = Integer.parseInt(times.get(position).split(":")[0]);
                        times.clear();
                        for (int i = tStartHour[0] + 1; i <= tEndHour[0]; i++) {
                            if (i < 10) {
                                times.add("0" + i + ":00");
                                times.add("0" + i + ":30");
                            } else {
                                times.add(i + ":00");
                                times.add(i + ":30");
                            }
                        }
                        adapter.notifyDataSetChanged();
                        tMode[0] = 1;
                        break;
                    case 1: //结束时间
                        String startTime = tv_start.getText().toString();
                        String endTime = times.get(position);
                        // parseInt drops the padding on both parts, so "09:00" becomes "9:0" while
                        // "17:30" stays "17:30".
                        String start = Integer.parseInt(startTime.split(":")[0]) + ":" + Integer.parseInt(startTime.split(":")[1]);
                        String end = Integer.parseInt(endTime.split(":")[0]) + ":" + Integer.parseInt(endTime.split(":")[1]);
                        callback.handleEvent(key,start,end);
                        dialog.dismiss();
                        break;
                }
            }
        });
        rl_start.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                rl_start.setVisibility(View.GONE);
                tStartHour[0] = 7;
                tv_now.setText("请选择开始时间");
                times.clear();
                for (int i = tStartHour[0]; i <= tEndHour[0] - 1; i++) {
                    if (i < 10) {
                        times.add("0" + i + ":00");
                        times.add("0" + i + ":30");
                    } else {
                        times.add(i + ":00");
                        times.add(i + ":30");
                    }
                }
                adapter.notifyDataSetChanged();
                tMode[0] = 0;
            }
        });

        // The initial fill repeats the start-header reset, so the dialog opens at step 0 with the
        // start list.
        rl_start.setVisibility(View.GONE);
        tStartHour[0] = 7;
        tv_now.setText("请选择开始时间");
        times.clear();
        for (int i = tStartHour[0]; i <= tEndHour[0] - 1; i++) {
            if (i < 10) {
                times.add("0" + i + ":00");
                times.add("0" + i + ":30");
            } else {
                times.add(i + ":00");
                times.add(i + ":30");
            }
        }
        adapter.notifyDataSetChanged();
        tMode[0] = 0;

        iv_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.setContentView(view);
        Window mWindow = dialog.getWindow();
        mWindow.setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams lp = dialog.getWindow().getAttributes();
        DisplayMetrics dm = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(dm);
        Rect rect = new Rect();
        View windowView = dialog.getWindow().getDecorView();
        windowView.getWindowVisibleDisplayFrame(rect);
        lp.width = dm.widthPixels;
        dialog.show();
    }

    /**
     * Notice anchored at the top of the screen. Its button reports key with no value and closes.
     */
    public void showFaceDialog(final String key) {
        final Dialog dialog = new Dialog(activity, R.style.ActionSheetDialogStyle);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        View view = LayoutInflater.from(activity).inflate(R.layout.dialog_face, null, false);
        Button btn = (Button) view.findViewById(R.id.btn);
        btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                callback.handleEvent(key);
                dialog.dismiss();
            }
        });
        dialog.setContentView(view);
        Window mWindow = dialog.getWindow();
        mWindow.setGravity(Gravity.TOP);
        WindowManager.LayoutParams lp = dialog.getWindow().getAttributes();
        DisplayMetrics dm = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(dm);
        Rect rect = new Rect();
        View windowView = dialog.getWindow().getDecorView();
        windowView.getWindowVisibleDisplayFrame(rect);
        lp.width = dm.widthPixels;
        dialog.show();
    }

    /**
     * Success sheet that lists unlocked skills in a grid of up to three columns that does not
     * scroll. Tapping the sheet reports key and closes. Names of three or four characters are
     * split across lines to fit the cell.
     */
    public void showUnlockSkillDialog(final String key,List<WorkerSkill2> datalist) {
        final Dialog dialog = new Dialog(activity, R.style.ActionSheetDialogStyle);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        View view = LayoutInflater.from(activity).inflate(R.layout.dialog_unlock_success, null, false);
        final RecyclerView rv_skill = (RecyclerView) view.findViewById(R.id.rv_skill);
        LinearLayout ll_all = (LinearLayout) view.findViewById(R.id.ll_all);
        RecyclerCommonAdapter<WorkerSkill2> adapter = new RecyclerCommonAdapter<WorkerSkill2>(activity,R.layout.item_worker_skill,datalist) {
            @Override
            public void convert(ViewHolder holder, WorkerSkill2 skill) {
                StringBuilder skillTitle = new StringBuilder(skill.getName());
                // Three characters become one per line: "ABC" becomes A, B and C on three lines.
                // The insert at 2 comes first so that index 1 still points at the right spot. Four
                // characters are split in half: "ABCD" becomes "AB" over "CD".
                if (skillTitle.length() == 3) {
                    skillTitle.insert(2, "\n");
                    skillTitle.insert(1, "\n");
                } else if (skillTitle.length() == 4) {
                    skillTitle.insert(2, "\n");
                }
                holder.setText(R.id.tv_worker_skill_name, skillTitle.toString());
                holder.setBackgroundRes(R.id.rl_skill, R.drawable.block_worker_skill_unlock);
                holder.setTextColorRes(R.id.tv_worker_skill_name, R.color.white);
                holder.setVisible(R.id.iv_worker_skill_mark,false);
            }

            @Override
            public void notifyDataChanged(String key, boolean selected) {
            }

            @Override
            public String getData() {
                return null;
            }

            @Override
            public boolean isEmpty() {
                // Always reports the adapter as not empty.
                return false;
            }
        };
        int size;
        // Columns = min(size, 3). An empty list gives 0 columns, which GridLayoutManager rejects
        // with an exception.
        if (datalist.size() <= 3){
            size = datalist.size();
        }else {
            size = 3;
        }
        GridLayoutManager manager = new GridLayoutManager(activity,size){
            @Override
            public boolean canScrollVertically() {
                // Vertical scrolling is turned off, so the grid lays out every row inside the
                // sheet.
                return false;
            }
        };
        rv_skill.setLayoutManager(manager);
        rv_skill.setAdapter(adapter);
        ll_all.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                callback.handleEvent(key);
                dialog.dismiss();
            }
        });
        dialog.setContentView(view);
        dialog.show();
    }

    /**
     * Shows a redeemed card's amount, rule text, end time and code. Tapping anywhere on the
     * content reports key and closes.
     */
    public void showCardEntitySuccessDialog(final String key,CardEntity entity,String code) {
        final Dialog dialog = new Dialog(activity, R.style.ActionSheetDialogStyle);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        View view = LayoutInflater.from(activity).inflate(R.layout.dialog_card_entity_success, null, false);
        LinearLayout ll_all = (LinearLayout) view.findViewById(R.id.ll_all);
        TextView tv_money = (TextView) view.findViewById(R.id.tv_money);
        TextView tv_rule = (TextView) view.findViewById(R.id.tv_rule);
        TextView tv_date = (TextView) view.findViewById(R.id.tv_date);
        TextView tv_code = (TextView) view.findViewById(R.id.tv_code);
        tv_money.setText(entity.getAmount());
        tv_rule.setText(entity.getStr());
        tv_date.setText(entity.getEndTime());
        tv_code.setText(code);
        ll_all.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                callback.handleEvent(key);
                dialog.dismiss();
            }
        });
        dialog.setContentView(view);
        dialog.show();
    }

    /**
     * Card picker for a payment of payMoney. Entity cards are listed first, then pre cards, and
     * the first row is preselected. Type 2 cards show their discount and a warning when the card
     * amount is below the discounted order total. Confirm reports the chosen PayCard object.
     */
    public void showPayCardDialog(final String tag, PayCardAll entity, final float payMoney) {
        final List<PayCard> datalist = new ArrayList<>();
        datalist.addAll(entity.getEntity());
        datalist.addAll(entity.getPre());
        final Dialog dialog = new Dialog(activity, R.style.ActionSheetDialogStyle);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        View view = LayoutInflater.from(activity).inflate(R.layout.dialog_pay_card, null, false);
        final MyMesureListView lv_card = (MyMesureListView) view.findViewById(R.id.lv_card);
        TextView btn = (TextView) view.findViewById(R.id.btn);
        final int[] listPos = {0};
        CommonAdapter<PayCard> adapter = new CommonAdapter<PayCard>(activity,R.layout.item_pay_card,datalist) {
            @Override
            public void convert(ViewHolder holder, PayCard t) {
                holder.setImageUrl(R.id.iv_card_img,t.getImg(),40,29);
                if (t.getType() == 2){
                    holder.setText(R.id.tv_card_name,t.getDiscount() + "" + t.getName() + "");
                    // The discount counts in tenths: a discount of 8 on a payMoney of 200 gives
                    // 160, so a card amount of 100 shows the warning.
                    if (t.getAmount() < payMoney * t.getDiscount() / 10f){
                        holder.setText(R.id.tv_card_content,"余额不足订单金额，使用将无法享受打折服务");
                    }else {
                        holder.setText(R.id.tv_card_content,t.getAmount() + "");
                    }
                }else {
                    holder.setText(R.id.tv_card_name,t.getName() + "");
                    holder.setText(R.id.tv_card_content,t.getAmount() + "");
                }
                if (holder.getItemPosition() == listPos[0]){
                    holder.setImageResource(R.id.iv_card_gou,R.drawable.ic_vector_gou_on);
                }else {
                    holder.setImageResource(R.id.iv_card_gou,R.drawable.ic_vector_gou_off);
                }
            }

            @Override
            public void notifyDataChanged(String key, boolean selected) {
            }

            @Override
            public String getData() {
                return null;
            }
        };
        lv_card.setAdapter(adapter);
        lv_card.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                listPos[0] = position;
                adapter.notifyDataSetChanged();
            }
        });
        btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // If both source lists are empty, get(0) has no element to return.
                callback.handleEvent(tag,datalist.get(listPos[0]));
                dialog.dismiss();
            }
        });
        dialog.setContentView(view);
        Window mWindow = dialog.getWindow();
        mWindow.setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams lp = dialog.getWindow().getAttributes();
        DisplayMetrics dm = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(dm);
        Rect rect = new Rect();
        View windowView = dialog.getWindow().getDecorView();
        windowView.getWindowVisibleDisplayFrame(rect);
        lp.width = dm.widthPixels;
        dialog.show();
    }

    /**
     * Two-way payment choice for an amount already known. Type 0 is the alipay row, preselected;
     * type 1 is the weixin row. Confirm reports the chosen type.
     */
    public void showCardDiscountPayDialog(final String tag,String money) {
        final Dialog dialog = new Dialog(activity, R.style.ActionSheetDialogStyle);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        View view = LayoutInflater.from(activity).inflate(R.layout.dialog_card_discount_pay, null, false);
        TextView tv_money = (TextView) view.findViewById(R.id.tv_money);
        LinearLayout ll_weixin = (LinearLayout) view.findViewById(R.id.ll_weixin);
        final ImageView iv_weixin = (ImageView) view.findViewById(R.id.iv_weixin_gou);
        LinearLayout ll_alipay = (LinearLayout) view.findViewById(R.id.ll_alipay);
        final ImageView iv_alipay = (ImageView) view.findViewById(R.id.iv_alipay_gou);
        TextView btn = (TextView) view.findViewById(R.id.btn);
        final int[] type = {0};
        tv_money.setText(money);
        iv_alipay.setImageResource(R.drawable.ic_vector_gou_on);
        ll_weixin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                iv_weixin.setImageResource(R.drawable.ic_vector_gou_on);
                iv_alipay.setImageResource(R.drawable.ic_vector_gou_off);
                type[0] = 1;
            }
        });
        ll_alipay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                iv_weixin.setImageResource(R.drawable.ic_vector_gou_off);
                iv_alipay.setImageResource(R.drawable.ic_vector_gou_on);
                type[0] = 0;
            }
        });
        btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (callback != null)callback.handleEvent(tag,type[0]);
                dialog.dismiss();
            }
        });
        dialog.setContentView(view);
        Window mWindow = dialog.getWindow();
        mWindow.setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams lp = dialog.getWindow().getAttributes();
        DisplayMetrics dm = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(dm);
        Rect rect = new Rect();
        View windowView = dialog.getWindow().getDecorView();
        windowView.getWindowVisibleDisplayFrame(rect);
        lp.width = dm.widthPixels;
        dialog.show();
    }

    /**
     * Text feedback sheet. The send button is enabled only while the trimmed text is non-empty.
     * Confirm hides the keyboard, reports the trimmed text and closes.
     */
    public void showNoticeEvaluateDialog(final String key) {
        final Dialog dialog = new Dialog(activity, R.style.ActionSheetDialogStyle);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        View view = LayoutInflater.from(activity).inflate(R.layout.dialog_notice_evalue, null, false);
        final EditText et_evalue = (EditText) view.findViewById(R.id.et_evalue);
        final Button btn = (Button) view.findViewById(R.id.btn);
        et_evalue.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // This runs only after an edit, so before the first keystroke the button's state
                // comes from the layout.
                if (et_evalue.getText().toString().trim().length() == 0){
                    btn.setEnabled(false);
                }else {
                    btn.setEnabled(true);
                }
            }
        });
        KeyboardUtils.showKeyboard(et_evalue, activity);
        btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (callback != null){
                    KeyboardUtils.hideKeyboard(et_evalue, activity);
                    callback.handleEvent(key,et_evalue.getText().toString().trim());
                }
                dialog.dismiss();
            }
        });
        dialog.setContentView(view);
        Window mWindow = dialog.getWindow();
        mWindow.setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams lp = dialog.getWindow().getAttributes();
        DisplayMetrics dm = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(dm);
        Rect rect = new Rect();
        View windowView = dialog.getWindow().getDecorView();
        windowView.getWindowVisibleDisplayFrame(rect);
        lp.width = dm.widthPixels;
        dialog.show();
    }

    /**
     * Read-only centered list of new coupons, showing amount, threshold, name, valid days and
     * skill type. Only the close icon does anything, and nothing is reported.
     */
    public void showNewCouponDialog(final String tag,final List<CouponNew> datalist) {
        final Dialog dialog = new Dialog(activity, R.style.ActionSheetDialogStyle);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        View view = LayoutInflater.from(activity).inflate(R.layout.dialog_new_coupon, null, false);
        ListView lv_new_coupon = (ListView) view.findViewById(R.id.lv_new_coupon);
        ImageView iv_close = (ImageView) view.findViewById(R.id.iv_close);
        CommonAdapter<CouponNew> adapter = new CommonAdapter<CouponNew>(activity,R.layout.item_new_coupon,datalist) {
            @Override
            public void convert(ViewHolder holder, CouponNew t) {
                holder.setText(R.id.tv_amount,t.getAmount());
                holder.setText(R.id.tv_condition,"" + t.getAllAmount() + "");
                holder.setText(R.id.tv_name,t.getName());
                holder.setText(R.id.tv_date,"" + t.getValidDay() + "");
                holder.setText(R.id.tv_type,t.getSkillType());
            }

            @Override
            public void notifyDataChanged(String key, boolean selected) {
            }

            @Override
            public String getData() {
                return null;
            }
        };
        lv_new_coupon.setAdapter(adapter);
        iv_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.setContentView(view);
        Window mWindow = dialog.getWindow();
        mWindow.setGravity(Gravity.CENTER);
        WindowManager.LayoutParams lp = dialog.getWindow().getAttributes();
        DisplayMetrics dm = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(dm);
        Rect rect = new Rect();
        View view2 = dialog.getWindow().getDecorView();
        view2.getWindowVisibleDisplayFrame(rect);
        lp.width = dm.widthPixels;
        dialog.show();
    }

    /**
     * Centered exchange form with two number fields. Both must be non-blank after trimming,
     * checked number first. On success the trimmed number and password are reported and the form
     * closes.
     */
    public void showKeeperExchangeDialog(final String tag) {
        final Dialog dialog = new Dialog(activity, R.style.ActionSheetDialogStyle);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        View view = LayoutInflater.from(activity).inflate(R.layout.dialog_keeper_exchange, null, false);
        final EditText et_no = (EditText) view.findViewById(R.id.et_no);
        final EditText et_password = (EditText) view.findViewById(R.id.et_password);
        TextView tv_negative = (TextView) view.findViewById(R.id.tv_negative);
        TextView tv_positive = (TextView) view.findViewById(R.id.tv_positive);
        // setRawInputType switches the keyboard to digits without changing how the field displays
        // its text.
        et_no.setRawInputType(InputType.TYPE_CLASS_NUMBER);
        et_password.setRawInputType(InputType.TYPE_CLASS_NUMBER);
        tv_negative.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        tv_positive.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String no = et_no.getText().toString().trim();
                String password = et_password.getText().toString().trim();
                if (no.equals("")){
                    ToastUtil.show(activity,"");
                }else if (password.equals("")){
                    ToastUtil.show(activity,"");
                }else {
                    callback.handleEvent(tag,no,password);
                    dialog.dismiss();
                }
            }
        });
        dialog.setContentView(view);
        Window mWindow = dialog.getWindow();
        mWindow.setGravity(Gravity.CENTER);
        WindowManager.LayoutParams lp = dialog.getWindow().getAttributes();
        DisplayMetrics dm = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(dm);
        Rect rect = new Rect();
        View view2 = dialog.getWindow().getDecorView();
        view2.getWindowVisibleDisplayFrame(rect);
        lp.width = dm.widthPixels;
        dialog.show();
    }

    /**
     * Shows a redeemed coupon's amount, description, valid days and code. Tapping the content
     * reports key and closes.
     */
    public void showCouponExchangeSuccessDialog(final String key,CouponExchange entity,String code) {
        final Dialog dialog = new Dialog(activity, R.style.ActionSheetDialogStyle);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        View view = LayoutInflater.from(activity).inflate(R.layout.dialog_coupon_exchange_success, null, false);
        LinearLayout ll_all = (LinearLayout) view.findViewById(R.id.ll_all);
        TextView tv_money = (TextView) view.findViewById(R.id.tv_money);
        TextView tv_rule = (TextView) view.findViewById(R.id.tv_rule);
        TextView tv_date = (TextView) view.findViewById(R.id.tv_date);
        TextView tv_code = (TextView) view.findViewById(R.id.tv_code);
        tv_money.setText(entity.getAmount());
        tv_rule.setText(entity.getDesc());
        tv_date.setText(entity.getValidDay() + "");
        tv_code.setText(code);
        ll_all.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                callback.handleEvent(key);
                dialog.dismiss();
            }
        });
        dialog.setContentView(view);
        dialog.show();
    }

    /**
     * Centered completion notice. Its button reports tag and closes.
     */
    public void showWorkerCompleteDialog(final String tag) {
        final Dialog dialog = new Dialog(activity, R.style.ActionSheetDialogStyle);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        View view = LayoutInflater.from(activity).inflate(R.layout.dialog_worker_complete, null, false);
        TextView tv_btn = (TextView) view.findViewById(R.id.tv_btn);
        tv_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                callback.handleEvent(tag);
                dialog.dismiss();
            }
        });
        dialog.setContentView(view);
        Window mWindow = dialog.getWindow();
        mWindow.setGravity(Gravity.CENTER);
        WindowManager.LayoutParams lp = dialog.getWindow().getAttributes();
        DisplayMetrics dm = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(dm);
        Rect rect = new Rect();
        View view2 = dialog.getWindow().getDecorView();
        view2.getWindowVisibleDisplayFrame(rect);
        lp.width = dm.widthPixels;
        dialog.show();
    }

    /**
     * Centered image notice. ImageUtils builds a Fresco controller that loads keeperImgUrl at a
     * requested size of 300 × 400. The close icon dismisses without reporting anything.
     */
    public void showKeeperPrivilegeDialog(final String key,String keeperImgUrl) {
        final Dialog dialog = new Dialog(activity, R.style.ActionSheetDialogStyle);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        View view = LayoutInflater.from(activity).inflate(R.layout.dialog_keeper_privilege, null, false);
        SimpleDraweeView iv_privilege = (SimpleDraweeView) view.findViewById(R.id.iv_privilege);
        ImageView iv_close = (ImageView) view.findViewById(R.id.iv_close);
        iv_privilege.setController(ImageUtils.buildDraweeController(activity, iv_privilege, Uri.parse(keeperImgUrl), 300, 400));
        iv_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.setContentView(view);
        Window mWindow = dialog.getWindow();
        mWindow.setGravity(Gravity.CENTER);
        WindowManager.LayoutParams lp = dialog.getWindow().getAttributes();
        DisplayMetrics dm = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(dm);
        Rect rect = new Rect();
        View view2 = dialog.getWindow().getDecorView();
        view2.getWindowVisibleDisplayFrame(rect);
        lp.width = dm.widthPixels;
        dialog.show();
    }
}
