/*
 * Backs one row of the live lap times list. setItem stores the row's result, derives the position
 * arrow and maps the service's current result configuration to extra column strings, then
 * refreshes all bindings. The getters expose lap, position, times and gaps with "-" for missing
 * values, and getDynamicViews builds a fresh horizontal layout with one text cell per configured
 * column.
 */
package com.dornevik.speedhive.features.live.laptimes;

import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.databinding.Bindable;

import com.dornevik.mvvm.injects.ActivityComponent;
import com.dornevik.speedhive.R;
import com.dornevik.speedhive.helpers.ResultConfigHelper;
import com.dornevik.speedhive.models.livetiming.Result;
import com.dornevik.speedhive.models.livetiming.ResultConfig;
import com.dornevik.speedhive.services.signalr.LiveClassificationService;
import com.dornevik.speedhive.utils.StringUtils;
import com.dornevik.speedhive.viewmodels.BaseItemViewModel;

import java.util.ArrayList;

public class LiveLapTimesItemViewModel extends BaseItemViewModel<Result>
{
    private static final String DASHBOARD_DEFAULT_VALUE = "-";
    private int imageSourceId = R.drawable.transparent;

    /**
     * The row's current Result, replaced on each setItem.
     */
    private Result viewModel;
    /**
     * Column strings mapped from the current result configuration; null when the service has none.
     */
    private ArrayList<String> resultColumns;

    public LiveLapTimesItemViewModel(ActivityComponent component)
    {
        super(component);
    }

    @Override
    public void setItem(Result item)
    {
        // The item is stored first because both the arrow and the columns are derived from it, and
        // notifyChange comes last so the bindings read the finished state.
        this.viewModel = item;
        checkPositionChanged(viewModel);
        setResultConfig();
        notifyChange();
    }

    private void setResultConfig()
    {
        // With no current config the row has no columns, so a recycled row shows none from its
        // previous item.
        ResultConfig currentConfig = LiveClassificationService.getInstance().getCurrentResultConfig();
        if (currentConfig != null)
            this.resultColumns = ResultConfigHelper.Companion.mapConfigurableColumns(currentConfig, viewModel);
        else
            this.resultColumns = null;
    }

    private void checkPositionChanged(Result result)
    {
        // BetterRanking maps to arrow_up, WorseRanking to arrow_down, and any other marker resets
        // to transparent, so a recycled row drops the previous item's arrow.
        switch (result.marker)
        {
            case BetterRanking:
                imageSourceId = R.drawable.arrow_up;
                break;
            case WorseRanking:
                imageSourceId = R.drawable.arrow_down;
                break;
            default:
                imageSourceId = R.drawable.transparent;
                break;
        }
    }

    @Bindable
    public String getLapNr()
    {
        return String.valueOf(viewModel.laps);
    }

    @Bindable
    public String getPosition()
    {
        return String.valueOf(viewModel.positionInClass);
    }

    @Bindable
    public int getImageSourceId()
    {
        return imageSourceId;
    }

    @Bindable
    public String getLapTime()
    {
        if (viewModel != null && viewModel.lastTime != null)
            return viewModel.lastTime;
        else
            return DASHBOARD_DEFAULT_VALUE;
    }

    @Bindable
    public String getDiffLastLap()
    {
        if (viewModel != null && viewModel.lastTimeDifference != null)
            return viewModel.lastTimeDifference;
        else
            return DASHBOARD_DEFAULT_VALUE;
    }

    @Bindable
    public String getDiffToP1()
    {
        // An empty difference shows as "-" rather than as a blank cell.
        return StringUtils.isEmpty(viewModel.differenceInClass)
                ? DASHBOARD_DEFAULT_VALUE
                : viewModel.differenceInClass;
    }

    @Bindable
    public String getGapAhead()
    {
        return StringUtils.isEmpty(viewModel.gapInClass)
                ? DASHBOARD_DEFAULT_VALUE
                : viewModel.gapInClass;
    }

    @Bindable
    public String getGapBehind()
    {
        return StringUtils.isEmpty(viewModel.gapBehindInClass)
                ? DASHBOARD_DEFAULT_VALUE
                : viewModel.gapBehindInClass;
    }

    @Bindable
    public boolean getIsBestLap()
    {
        // The best lap is a plain string match of best and last time; if either is missing, the
        // row is not marked.
        if (viewModel != null && viewModel.bestTime != null && viewModel.lastTime != null)
            return viewModel.bestTime.equals(viewModel.lastTime);
        else
            return false;
    }

    @Bindable
    public LinearLayout getDynamicViews()
    {
        // A new layout is created on each call, so cells are never reused between calls.
        LinearLayout resultColumnsLayout = new LinearLayout(appContext);

        if (resultColumns != null && resultColumns.size() > 0)
        {
            for (String resultColumn : resultColumns)
            {
                // Null or empty column values become "-": the columns ["12.3", "", null] give the
                // cells "12.3", "-", "-".
                String columnToAdd = resultColumn != null && !resultColumn.isEmpty() ? resultColumn : DASHBOARD_DEFAULT_VALUE;
                TextView textCell = new TextView(appContext);
                textCell.setText(columnToAdd);
                // Each cell gets the fixed column_width_m width and full height, so the columns
                // line up across rows.
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams((int) appContext.getResources().getDimension(R.dimen.column_width_m), LinearLayout.LayoutParams.MATCH_PARENT);
                textCell.setLayoutParams(layoutParams);
                textCell.setGravity(Gravity.RIGHT);
                // Overlong text is cut at the start and kept to one line, which keeps the
                // right-aligned end of the value visible.
                textCell.setEllipsize(TextUtils.TruncateAt.START);
                textCell.setTextColor(ContextCompat.getColor(appContext, R.color.primary_text));
                textCell.setPadding((int) appContext.getResources().getDimension(R.dimen.padding_s), 0, (int) appContext.getResources().getDimension(R.dimen.padding_s), 0);
                textCell.setMaxLines(1);
                // getDimension already returns pixels, so the size is applied in COMPLEX_UNIT_PX
                // to avoid scaling it a second time.
                textCell.setTextSize(TypedValue.COMPLEX_UNIT_PX, (int) appContext.getResources().getDimension(R.dimen.font_size_m));
                resultColumnsLayout.addView(textCell);
            }
        }
        return resultColumnsLayout;
    }
}
