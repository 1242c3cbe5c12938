/*
 * Shows an issue calendar with a header of previous and next arrows around a title, and a grid
 * rebuilt on each refresh(). The shown Calendar holds the position. issueDays holds yyyyMMdd keys
 * of days that have an issue, and only those day cells are enabled and clickable. setData fills
 * the keys and may move the position but does not redraw, so refresh() or a navigation call must
 * follow. Tapping the title switches between a month's days and a year's months. Picking a month
 * returns to days, and picking a day calls onDateSelected.
 */
package com.evsanor.pressreader.android.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.GridLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evsanor.laopinion.android.R;
import com.evsanor.pressreader.android.core.catalog.IssueDateInfo;

import java.text.DateFormatSymbols;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;

/**
 * The issue calendar of one title: the days of a month (or the months of a year) with the days
 * that have an issue selectable. Picking a day tells the listener; the arrows move to the previous
 * or next month or year while the listener allows navigation.
 */
public class CalendarView extends LinearLayout {
    public static int $r8$clinit;

    public enum ViewType {
        Days,
        Months
    }

    public interface Listener {
        void onDateSelected(Date date);

        boolean isNavigationEnabled();
    }

    private final TextView previous;
    private final TextView next;
    private final TextView title;
    private final GridLayout grid;
    /**
     * The month or year on screen. Only the month and year fields matter for drawing.
     */
    private final Calendar shown = Calendar.getInstance();
    private final Set<String> issueDays = new HashSet<>();
    /**
     * Keys use Locale.US so they do not depend on locale digits. selectedDay is compared against
     * the same format.
     */
    private final SimpleDateFormat dayKey = new SimpleDateFormat("yyyyMMdd", Locale.US);
    private String selectedDay;
    private ViewType viewType = ViewType.Days;
    private Listener listener;

    public CalendarView(Context context) {
        this(context, null);
    }

    public CalendarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        LinearLayout header = new LinearLayout(context);
        header.setGravity(Gravity.CENTER_VERTICAL);
        previous = headerButton("\u2039", -1);
        // The step is in months in Days view and in years in Months view, as move() applies it.
        next = headerButton("\u203a", 1);
        title = new TextView(context);
        title.setGravity(Gravity.CENTER);
        // Passing -1 toggles the view type without moving the position.
        title.setOnClickListener(v -> selectViewType(viewType == ViewType.Days ? ViewType.Months : ViewType.Days, -1));
        header.addView(previous);
        header.addView(title, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        header.addView(next);
        addView(header, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        grid = new GridLayout(context);
        addView(grid, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        // Before setData, this draws the current month with every day disabled.
        refresh();
    }

    private TextView headerButton(String text, int step) {
        TextView button = new TextView(getContext());
        button.setText(text);
        button.setPadding(24, 8, 24, 8);
        button.setOnClickListener(v -> move(step));
        return button;
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    /**
     * The issues of the title cid, with the day of selectedDate (yyyyMMdd, or none) marked; unless
     * keepPosition, the calendar moves to the month of the latest one.
     */
    public void setData(String cid, List<IssueDateInfo> issues, String selectedDate, boolean keepPosition) {
        // Expected as yyyyMMdd, such as "20240115", to match the keys. Null marks no day.
        selectedDay = selectedDate;
        issueDays.clear();
        Date latest = null;
        for (IssueDateInfo issue : issues) {
            // Issues without a date add no day and cannot be the latest.
            if (issue.date != null) {
                issueDays.add(dayKey.format(issue.date));
                if (latest == null || issue.date.after(latest)) {
                    latest = issue.date;
                }
            }
        }
        // Without any dated issue, the position stays where it was even if keepPosition is false.
        if (!keepPosition && latest != null) {
            shown.setTime(latest);
        }
    }

    public void setVisibilityOfArrows(int visibility) {
        previous.setVisibility(visibility);
        next.setVisibility(visibility);
    }

    /** Shows days or months; position, when not -1, is the month (Days) or year (Months) to show. */
    public void selectViewType(ViewType viewType, int position) {
        this.viewType = viewType;
        if (position != -1) {
            // The day is reset to 1 before the month changes. Otherwise a position of 1 (February)
            // set on 31 January would roll over into March.
            shown.set(Calendar.DAY_OF_MONTH, 1);
            shown.set(viewType == ViewType.Days ? Calendar.MONTH : Calendar.YEAR, position);
        }
        refresh();
    }

    private void move(int step) {
        // With no listener, navigation is always allowed.
        if (listener != null && !listener.isNavigationEnabled()) {
            return;
        }
        shown.add(viewType == ViewType.Days ? Calendar.MONTH : Calendar.YEAR, step);
        refresh();
    }

    public void refresh() {
        // Every refresh rebuilds the grid from scratch, so the cell state here is the only state
        // there is.
        grid.removeAllViews();
        if (viewType == ViewType.Months) {
            title.setText(String.valueOf(shown.get(Calendar.YEAR)));
            grid.setColumnCount(3);
            // Twelve month cells in three columns make four rows. Each is enabled whether or not
            // it has issues.
            String[] months = DateFormatSymbols.getInstance().getShortMonths();
            for (int month = 0; month < 12; month++) {
                int position = month;
                // The copy is needed because the lambda cannot capture the changing loop variable.
                addCell(months[month], true, v -> selectViewType(ViewType.Days, position));
            }
            return;
        }
        // "LLLL" is the standalone month name in the device locale, for example the title "March
        // 2024".
        title.setText(new SimpleDateFormat("LLLL yyyy", Locale.getDefault()).format(shown.getTime()));
        grid.setColumnCount(7);
        // Working on a clone leaves the shown position unchanged.
        Calendar day = (Calendar) shown.clone();
        day.set(Calendar.DAY_OF_MONTH, 1);
        // Counts blank cells before day 1 so it falls under its weekday. For example, a month
        // starting on Wednesday (4) with Sunday (1) as first day gives (4-1+7)%7 = 3 blanks. A
        // Sunday start with Monday (2) first gives (1-2+7)%7 = 6.
        int leading = (day.get(Calendar.DAY_OF_WEEK) - day.getFirstDayOfWeek() + 7) % 7;
        for (int i = 0; i < leading; i++) {
            addCell("", false, null);
        }
        // Uses the real length of the month, so February gets 28 or 29 days.
        int days = day.getActualMaximum(Calendar.DAY_OF_MONTH);
        for (int i = 1; i <= days; i++) {
            day.set(Calendar.DAY_OF_MONTH, i);
            // getTime() returns a new Date on each pass, so every cell's listener keeps its own
            // day.
            Date date = day.getTime();
            boolean hasIssue = issueDays.contains(dayKey.format(date));
            TextView cell = addCell(String.valueOf(i), hasIssue, hasIssue ? v -> {
                if (listener != null) {
                    listener.onDateSelected(date);
                }
            } : null);
            // The selected day is highlighted only if it also has an issue.
            if (hasIssue && dayKey.format(date).equals(selectedDay)) {
                cell.setSelected(true);
                cell.setBackgroundResource(R.color.pressreader_main_green);
                cell.setTextColor(Color.WHITE);
            }
        }
    }

    /**
     * The weight-1 column spec with width 0 gives every column an equal share of the width.
     * Disabled cells are drawn at 40% opacity.
     */
    private TextView addCell(String text, boolean enabled, View.OnClickListener onClick) {
        TextView cell = new TextView(getContext());
        cell.setText(text);
        cell.setGravity(Gravity.CENTER);
        cell.setPadding(8, 12, 8, 12);
        cell.setEnabled(enabled);
        cell.setAlpha(enabled ? 1f : 0.4f);
        cell.setOnClickListener(onClick);
        GridLayout.LayoutParams params = new GridLayout.LayoutParams(GridLayout.spec(GridLayout.UNDEFINED, 1f),
                GridLayout.spec(GridLayout.UNDEFINED, 1f));
        params.width = 0;
        grid.addView(cell, params);
        return cell;
    }
}
