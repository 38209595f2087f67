/*
 * Shows printer temperatures as a scrolling line chart and as cards, and passes new targets,
 * offsets and extrusion lengths to the printer services. Live readings come in through
 * addTemperatureSample and a stored history through setTemperatureHistoric; both feed
 * appendSample, which plots one point per whole second since firstTimestamp and trims the oldest
 * point once the count or time limit is reached. initChart has to run before any sample is
 * appended, because it builds the ten head series and the bed and chamber series that appendSample
 * fills and trims. The fullScreen flag decides whether the tools panel and horizontal cards show
 * or only the vertical card list. The pending selection fields carry a tapped card from
 * onTemperatureCardClicked into the next onViewCreated, which opens the matching keyboard.
 */
package fr.braratec.octodroid.fragment;

import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.ColorRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.github.mikephil.charting.animation.ChartAnimator;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.formatter.ValueFormatter;
import com.github.mikephil.charting.interfaces.datasets.IDataSet;
import com.github.mikephil.charting.renderer.LineChartRenderer;
import com.github.mikephil.charting.utils.ViewPortHandler;

import fr.braratec.octodroid.Printoid;
import fr.braratec.octodroid.R;
import fr.braratec.octodroid.api.server.octoprint.model.printer.base.Temperature;
import fr.braratec.octodroid.api.server.octoprint.model.printer.history.History;
import fr.braratec.octodroid.api.server.octoprint.model.printer.history.HistoryEntry;
import fr.braratec.octodroid.api.server.octoprint.model.printer.history.TemperatureHistoric;
import fr.braratec.octodroid.api.service.octoprint.PrinterBedService;
import fr.braratec.octodroid.api.service.octoprint.PrinterChamberService;
import fr.braratec.octodroid.api.service.octoprint.PrinterToolService;
import fr.braratec.octodroid.config.AppConfig;
import fr.braratec.octodroid.config.ServerConfig;
import fr.braratec.octodroid.config.enumeration.DashboardMode;
import fr.braratec.octodroid.fragment.adapter.monitor.TemperatureHorizontalAdapter;
import fr.braratec.octodroid.fragment.adapter.monitor.TemperatureVerticalAdapter;
import fr.braratec.octodroid.fragment.adapter.monitor.listener.OnTemperatureCardClickedListener;
import fr.braratec.octodroid.fragment.adapter.monitor.model.TemperatureEntry;
import fr.braratec.octodroid.fragment.adapter.monitor.model.Type;
import fr.braratec.octodroid.tool.DrawingTool;
import fr.braratec.octodroid.tool.Log;
import fr.braratec.octodroid.tool.Vibration;
import fr.braratec.octodroid.tool.VirtualKeyboardTool;
import fr.braratec.octodroid.ui.ThemeManager;
import fr.braratec.octodroid.ui.TypeFaceManager;
import fr.braratec.octodroid.ui.adapter.TextSpinnerAdapter;
import fr.braratec.octodroid.ui.recycler.SimpleRecyclerView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import unnamed.ByteArrayComparator;
import unnamed.ExtruderSelectCallback;
import unnamed.MessageFormatter;
import unnamed.TemperatureLayoutListener;
import unnamed.UiHelper;

public class FragmentTemperature
 extends OctoFragmentImpl
 implements View.OnClickListener, OnTemperatureCardClickedListener, AdapterView.OnItemSelectedListener, View.OnFocusChangeListener, TextView.OnEditorActionListener, TextWatcher
{
        /**
         * Colour resource ids, not resolved colours, for each head's target card, indexed by tool
         * 0 to 9; set by loadTargetColors and read by populateTemperatureEntries.
         */
        @ColorRes
        public         int[]                        targetColors;
        /**
         * Colour resource ids for each head's current-temperature card, indexed by tool 0 to 9;
         * slots 0 and 6 take alternate resources when the AppConfig flag passed to
         * loadCurrentColors is on.
         */
        @ColorRes
        public         int[]                        currentColors;
        public static final int                     INITIAL_VALUE = 0;
        /**
         * Card list for the full-screen layout; it only exists after onViewCreated, so
         * populateTemperatureEntries checks it for null first.
         */
        public               TemperatureHorizontalAdapter    horizontalAdapter;
        /**
         * Card list for the compact layout; this class only reads it, and every use checks it for
         * null.
         */
        public               TemperatureVerticalAdapter      verticalAdapter;
        public               View                    rootView;
        public               LineChart               temperatureChart;
        public               View                    resetPlotButton;
        public               View                    extendPlotButton;
        public               ViewGroup               verticalListContainer;
        public               SimpleRecyclerView      verticalRecyclerView;
        public               SimpleRecyclerView      horizontalRecyclerView;
        /**
         * Bed and chamber series, current and target; initChart replaces all four with new empty
         * sets on every call, which is how resetPlot clears the plot.
         */
        public               LineDataSet             currentBedDataSet;
        public               LineDataSet             targetBedDataSet;
        public               LineDataSet             currentChamberDataSet;
        public               LineDataSet             targetChamberDataSet;
        /**
         * Ten series in each list, one per tool index 0 to 9 whatever the configured nozzle count;
         * appendSample only fills and trims the first extruderCount of them, so the rest stay
         * empty.
         */
        public               ArrayList<LineDataSet>  currentHeadDataSets;
        public               ArrayList<LineDataSet>  targetHeadDataSets;
        /**
         * Holds all 24 series, targets before currents; notifying it after new entries lets the
         * chart recalculate its value range before redrawing.
         */
        public               LineData                chartData;
        public               View                    toolsContainer;
        public               AppCompatImageView      nozzleIcon;
        public               Spinner                 headSpinner;
        public               TextView                headValueText;
        public               TextView                headOffsetText;
        public               EditText                headTargetInput;
        public               EditText                headOffsetInput;
        public               View                    hotBedContainer;
        public               TextView                bedValueText;
        public               TextView                bedOffsetText;
        public               EditText                bedTargetInput;
        public               EditText                bedOffsetInput;
        public               View                    chamberContainer;
        public               TextView                chamberValueText;
        public               TextView                chamberOffsetText;
        public               EditText                chamberTargetInput;
        public               EditText                chamberOffsetInput;
        public               AppCompatImageView      extruderIcon;
        public               Spinner                 extruderSpinner;
        public               TextView extruderDistanceValue;
        public               EditText                extruderDistanceInput;
        public               Button                  extrudeButton;
        public               Button                  retractButton;
        /**
         * Trim limits read from integer resources in onCreate: appendSample drops the oldest point
         * once sampleTimestamps holds this many entries, or once the span from firstTimestamp to
         * the newest sample exceeds the time limit in milliseconds.
         */
        public               int                     maxHistoricEntries;
        public               int                     maxHistoricTimeMs;
        /**
         * Last tool count and bed and chamber flags passed to setToolsEnabled; initViewColors and
         * clearInformations reuse them to rebuild the cards without asking ServerConfig again.
         */
        public               int                     nozzleCount;
        public               boolean                 hotBedEnabled;
        public               boolean                 chamberEnabled;
        /**
         * Local display mode; in tabs dashboard mode setFullScreen stores true whatever it is
         * given and isFullScreen reports true without reading it.
         */
        public               boolean                 fullScreen;
        /**
         * Card position saved by onTemperatureCardClicked, or -1 for none; onViewCreated acts on
         * the first one that is set, head before bed before chamber, and then resets all three to
         * -1.
         */
        public               int                     pendingHeadSelection = -1;
        public               int                     pendingBedSelection = -1;
        public               int                     pendingChamberSelection = -1;
        /**
         * Tool shown in the head panel, set from the head spinner; head target and offset sends
         * and addTemperatureSample's text update all use it.
         */
        public               int                     selectedToolIndex;
        /**
         * Extruder index from the extruder spinner, handed to extrudeOrRetract by both the extrude
         * and retract buttons.
         */
        public               int                     selectedExtruderIndex;
        /**
         * Millisecond time of the chart's x origin; 0 means no origin yet, so the next accepted
         * sample becomes the origin.
         */
        public               long                    firstTimestamp;
        /**
         * Millisecond time of the newest accepted sample; appendSample ignores any sample that is
         * not strictly later, and timeFormatter measures label ages from it.
         */
        public               long                    lastTimestamp;
        /**
         * Whole-second x of the last plotted point; a sample that lands on the same second is not
         * plotted. It moves left together with the entries when the oldest point is trimmed.
         */
        public               long                    lastSampleSecond;
        /**
         * Timestamps of the plotted samples, oldest first, one per point in each filled series;
         * after a trim its new first element becomes the origin. Created in onCreate and replaced
         * by resetPlot.
         */
        public               ArrayList<Long>         sampleTimestamps;
        /**
         * Gives haptic feedback on button and card taps; created in onCreate, so taps before then
         * would find it null.
         */
        public               Vibration               vibration;
        
        /**
         * Line renderer that also refuses to draw values for a series with no entries, on top of
         * the base rule; initChart installs a new one each time it runs, and most head series stay
         * empty when fewer than ten tools are configured.
         */
        public static final class TemperatureChartRenderer extends LineChartRenderer
        {
                public TemperatureChartRenderer(LineChart chart , ChartAnimator animator , ViewPortHandler viewPortHandler)
                {
                        super( chart , animator , viewPortHandler );
                }

                @Override
                public final boolean shouldDrawValues(final IDataSet set)
                {
                        return super.shouldDrawValues( set ) && set.getEntryCount() > 0;
                }
        }

        /**
         * X-axis labels: turns an x value, seconds since firstTimestamp, into how long before the
         * newest sample that point is, such as -3min 20s, using coarser units as the gap grows.
         */
        public final ValueFormatter timeFormatter = new ValueFormatter()
        {
                @Override
                public final String getFormattedValue(float value)
                {
                        String result = "";

                        // The origin sits at x 0 and gets no label, and neither does anything left
                        // of it.
                        if(value <= 0.0f)
                        {
                                result = "";
                        }
                        else
                        {
                                // Absolute second of this label. Example: firstTimestamp 1,000,000
                                // ms and value 100 give 1,100 s; with lastTimestamp 1,300,000 ms
                                // the gap computed below is 200 s.
                                long offset = (firstTimestamp / 1000L) + (long)value;

                                // Past the newest sample there is no age to show, so the label
                                // stays blank.
                                if(offset > (lastTimestamp / 1000L))
                                {
                                        result = "";
                                }
                                else
                                {
                                        long diff = ((lastTimestamp / 1000L) - offset);

                                        // Split the gap into parts. For diff 200: totalMinutes 3,
                                        // totalHours 0, days 0, hours 0, minutes 3 and seconds 20,
                                        // which the minutes branch prints as -3min 20s.
                                        long totalMinutes = diff / 60L;
                                        long totalHours   = totalMinutes / 60L;

                                        long days    = totalHours / 24L;
                                        long hours   = Math.max(0 , totalHours - days * 24L);
                                        long minutes = Math.max(0 , totalMinutes - totalHours * 60L);
                                        long seconds = Math.max(0 , diff - totalMinutes * 60L);

                                        // Each branch covers a larger gap and picks units so
                                        // labels stay short, rounding up near the next unit.
                                        if(diff >= 0L)
                                        {
                                                // Up to a minute: from 55 seconds the label rounds
                                                // up to -1min, so diff 57 prints -1min and diff 40
                                                // prints -40s; diff 60 has seconds 0 and prints
                                                // -60s.
                                                if(diff <= 60L)
                                                {
                                                        // Seconds.
                                                        if(seconds >= 55L)
                                                        {
                                                                result = String.format( AppConfig.getLocale() , "-%dmin" , 1 );
                                                        }
                                                        else
                                                        {
                                                                result  = String.format( AppConfig.getLocale() , "-%ds" , diff );
                                                        }
                                                }
                                                else if(diff <= 3600L)
                                                {
                                                        // Minutes.
                                                        if(minutes >= 58L)
                                                        {
                                                                // Within an hour: 58 minutes or more round up to
                                                                // -1h, as for diff 3,500; 10 to 57 minutes drop the
                                                                // seconds; under 10 keep them, so diff 200 gives
                                                                // -3min 20s.
                                                                result = String.format( AppConfig.getLocale() , "-%dh" , 1 );
                                                        }
                                                        else if(minutes >= 10L)
                                                        {
                                                                result = String.format( AppConfig.getLocale() , "-%dmin" , minutes );
                                                        }
                                                        else
                                                        {
                                                                result = String.format( AppConfig.getLocale() , "-%dmin %ds" , minutes , seconds );
                                                        }
                                                }
                                                else if(diff <= 86400L)
                                                {
                                                        // Hours.
                                                        if(hours == 24L)
                                                        {
                                                                result = String.format( AppConfig.getLocale() , "-%dday" , 1 );
                                                        }
                                                        else if(hours >= 6L)
                                                        {
                                                                // From 6 hours the label shows whole hours: diff
                                                                // 30,000 gives totalHours 8 and prints -8h.
                                                                result = String.format( AppConfig.getLocale() , "-%dh" , hours );
                                                        }
                                                        else
                                                        {
                                                                // Under 6 hours minutes are kept: diff 10,000 gives
                                                                // totalMinutes 166, hours 2 and minutes 46, printed
                                                                // as -2h 46min.
                                                                result = String.format( AppConfig.getLocale() , "-%dh %dmin" , hours , minutes );
                                                        }
                                                }
                                                else
                                                {
                                                        // Day.
                                                        if(days >= 2L)
                                                        {
                                                                // Two days or more print whole days: diff 200,000
                                                                // gives totalHours 55, days 2, so -2days.
                                                                result = String.format( AppConfig.getLocale() , "-%ddays" , days );
                                                        }
                                                        else
                                                        {
                                                                // Between one and two days hours are kept: diff
                                                                // 100,000 gives totalHours 27, days 1 and hours 3,
                                                                // printed as -1day 3h.
                                                                result = String.format( AppConfig.getLocale() , "-%dday %dh" , days , hours );
                                                        }
                                                }
                                        }
                                }
                        }

                        return result;
                }
        };
        /**
         * Formats the left-axis temperature labels; onViewCreated assigns it to that axis.
         */
        public final TemperatureValueFormatter  temperatureFormatter = new TemperatureValueFormatter();

        /**
         * Current reading of one tool in a history record, or 0 when the tool index is outside 0
         * to 9, the record has no entry for it, or the entry has no reading.
         */
        public static float getToolActual(
         final int     tool ,
         @Nullable final History history)
        {
                HistoryEntry entry = getToolEntry(tool,history);
                return entry == null ? 0f : ( entry.getActual() == null ? 0f : entry.getActual().floatValue() );
        }

        /**
         * Maps tool index 0 to 9 onto the record's matching getter; any other index yields null,
         * which getToolActual and getToolTarget turn into 0.
         */
        @Nullable
        public static HistoryEntry getToolEntry(final int tool,@Nullable final History history)
        {
                HistoryEntry temp;

                switch(tool)
                {
                        case 0:
                        {
                                temp = history.getTool0();
                                break;
                        }
                        case 1:
                        {
                                temp = history.getTool1();
                                break;
                        }
                        case 2:
                        {
                                temp = history.getTool2();
                                break;
                        }
                        case 3:
                        {
                                temp = history.getTool3();
                                break;
                        }
                        case 4:
                        {
                                temp = history.getTool4();
                                break;
                        }
                        case 5:
                        {
                                temp = history.getTool5();
                                break;
                        }
                        case 6:
                        {
                                temp = history.getTool6();
                                break;
                        }
                        case 7:
                        {
                                temp = history.getTool7();
                                break;
                        }
                        case 8:
                        {
                                temp = history.getTool8();
                                break;
                        }
                        case 9:
                        {
                                temp = history.getTool9();
                                break;
                        }

                        default:
                                temp = null;
                                break;
                }

                return temp;
        }

        /**
         * Target reading of one tool in a history record, with the same fallbacks to 0 as
         * getToolActual.
         */
        public static float getToolTarget(
         final int     tool ,
         @Nullable final History history)
        {
                HistoryEntry entry = getToolEntry(tool,history);
                return entry == null ? 0f : ( entry.getTarget() == null ? 0f : entry.getTarget().floatValue() );
        }

        /**
         * Reloads the card colour arrays and rebuilds the cards, then recolours the current lines
         * of heads 0 and 6 from the AppConfig flag. It indexes the head series list, so initChart
         * must have run before it.
         */
        public void initViewColors()
        {
                if(!isAvailable())
                        return;

                // Resolved colours for heads 0 and 6, the only tools with alternate resources;
                // they match what loadCurrentColors stores for the cards, so line and card colours
                // agree.
                final int color  = ContextCompat.getColor(getHomeActivity() , AppConfig.isEnableRedGreenWeakness() ? R.color.current_head0_temperature_weakness_color : R.color.current_head0_temperature_color );
                final int color2 = ContextCompat.getColor(getHomeActivity() , AppConfig.isEnableRedGreenWeakness() ? R.color.current_head6_temperature_weekness_color : R.color.current_head6_temperature_color);

                loadCurrentColors(AppConfig.isEnableRedGreenWeakness());

                if(!AppConfig.isEnableRedGreenWeakness())
                {
                        // Nothing to do for now.
                }

                loadTargetColors();

                // Cards are rebuilt with the reloaded colour arrays and live values read from the
                // cache.
                populateTemperatureEntries(nozzleCount , hotBedEnabled , chamberEnabled , false);

                currentHeadDataSets.get(0).setColor(color);
                currentHeadDataSets.get(6).setColor(color2);
        }

        /**
         * Moves every entry of a series along x in place; appendSample passes a negative offset to
         * slide the points left when the origin moves forward, so -7 turns x 7 into 0 and x 12
         * into 5.
         */
        public static void shiftEntries(@NonNull final LineDataSet set , final float offset)
        {
                for (int index = 0; index < set.getEntryCount(); index++)
                {
                        set.getEntryForIndex(index).setX( set.getEntryForIndex(index).getX() + offset );
                }
        }

        /**
         * Adds one reading to every enabled series at x equal to whole seconds since
         * firstTimestamp, trimming the oldest point first once a limit is reached. The flags and
         * extruderCount must stay the same between resets, because each trim removes one entry
         * from exactly the series that received one per plotted sample. extruderCount must not
         * exceed 10, the number of head series and slots below. refresh is false for all but the
         * last sample of a batch so the chart redraws once.
         */
        public final synchronized void appendSample(
         final boolean  hotBedEnabled ,
         final boolean  chamberEnabled ,
         final int extruderCount  ,
         final long    timestamp      ,
         final float   heaterHead00  ,
         final float   heaterHead01  ,
         final float   heaterHead02  ,
         final float   heaterHead03  ,
         final float   heaterHead04  ,
         final float   heaterHead05  ,
         final float   heaterHead06  ,
         final float   heaterHead07  ,
         final float   heaterHead08  ,
         final float   heaterHead09  ,
         final float   heaterHead10  ,
         final float   heaterHead11  ,
         final float   heaterHead12  ,
         final float   heaterHead13  ,
         final float   heaterHead14  ,
         final float   heaterHead15  ,
         final float   heaterHead16  ,
         final float   heaterHead17  ,
         final float   heaterHead18  ,
         final float   heaterHead19  ,
         final float   heaterBed     ,
         final float   heaterBedTemp ,
         final float   heaterChamber ,
         final float   heaterChamberTemp,
         final boolean refresh
        )
        {
                // Check if sample is before the last one or the same.
                if(timestamp <= lastTimestamp)
                {
                        // The sample is rejected before any field changes, so the plot and time
                        // state stay as they were.
                        return;
                }

                // Current and target values of each head, interleaved.
                final float heaterHeads[] = new float[20];

                heaterHeads[ 0] = heaterHead00;
                heaterHeads[ 1] = heaterHead01;
                heaterHeads[ 2] = heaterHead02;
                heaterHeads[ 3] = heaterHead03;
                heaterHeads[ 4] = heaterHead04;
                heaterHeads[ 5] = heaterHead05;
                heaterHeads[ 6] = heaterHead06;
                heaterHeads[ 7] = heaterHead07;
                heaterHeads[ 8] = heaterHead08;
                heaterHeads[ 9] = heaterHead09;
                heaterHeads[10] = heaterHead10;
                heaterHeads[11] = heaterHead11;
                heaterHeads[12] = heaterHead12;
                heaterHeads[13] = heaterHead13;
                heaterHeads[14] = heaterHead14;
                heaterHeads[15] = heaterHead15;
                heaterHeads[16] = heaterHead16;
                heaterHeads[17] = heaterHead17;
                heaterHeads[18] = heaterHead18;
                heaterHeads[19] = heaterHead19;

                // After a reset this sample only fixes the origin: its x works out to 0, equal to
                // the reset lastSampleSecond, so the check further down returns before anything is
                // plotted.
                if(firstTimestamp == 0L)
                {
                        // Init first timestamp if 0.
                        firstTimestamp = timestamp;
                }

                // Updated even when the sample is later skipped for sharing a second, so
                // timeFormatter measures ages from the newest reading whether plotted or not.
                lastTimestamp = timestamp;

                long ellapsedTime          = (lastTimestamp - firstTimestamp);
                // The count check uses the list before this sample is added: with
                // maxHistoricEntries 3 and three timestamps kept, one is trimmed and the new one
                // brings the count back to 3. Only one point is trimmed per call, so a longer
                // backlog shrinks one sample at a time.
                boolean isExpiredTimeEntry = ellapsedTime > maxHistoricTimeMs;
                boolean isExpiredEntries   = sampleTimestamps.size() < maxHistoricEntries ? false : true;

                if (isExpiredTimeEntry || isExpiredEntries)
                {
                        // Remove first (oldest) sample.
                        sampleTimestamps.remove(0);

                        // The old origin is kept so the shift in seconds can be worked out after
                        // the new origin is read.
                        long previousFirstTimestamp = firstTimestamp;

                        // The oldest kept sample becomes the origin. Example: old origin 10,000
                        // ms, removed point 15,000 ms, next point 17,000 ms; the shift is 7 s and
                        // the point that sat at x 7 moves to x 0.
                        firstTimestamp = sampleTimestamps.get(0);

                        // Shift in seconds between the old and the new first sample.
                        previousFirstTimestamp = (firstTimestamp - previousFirstTimestamp) / 1000L;

                        // Keep the last plotted x in step with the shifted origin.
                        lastSampleSecond -= previousFirstTimestamp;

                        // Drops each series' oldest entry, the one added with the removed
                        // timestamp, and shifts the rest; using other flags or another count than
                        // when entries were added would put series and sampleTimestamps out of
                        // step.
                        for(int index = 0; index < extruderCount; index++)
                        {
                                targetHeadDataSets .get(index).removeFirst();
                                shiftEntries(targetHeadDataSets .get(index), -previousFirstTimestamp);

                                currentHeadDataSets.get(index).removeFirst();
                                shiftEntries(currentHeadDataSets.get(index),-previousFirstTimestamp);
                        }

                        // Bed and chamber series are only trimmed when enabled, matching the
                        // condition under which entries are added to them.
                        if (hotBedEnabled)
                        {
                                targetBedDataSet.removeFirst();
                                shiftEntries(targetBedDataSet,-previousFirstTimestamp);

                                currentBedDataSet.removeFirst();
                                shiftEntries(currentBedDataSet,-previousFirstTimestamp);
                        }

                        if (chamberEnabled)
                        {
                                targetChamberDataSet.removeFirst();
                                shiftEntries(targetChamberDataSet,-previousFirstTimestamp);

                                currentChamberDataSet.removeFirst();
                                shiftEntries(currentChamberDataSet,-previousFirstTimestamp);
                        }
                }

                // Whole seconds after the origin, truncated: 2,900 ms gives x 2, and a next sample
                // at 2,950 ms also gives x 2 and is skipped below.
                long xValue = (long) ((lastTimestamp - firstTimestamp) / 1000f);

                if(xValue == lastSampleSecond)
                {
                        // NOTE: same sample is OK but just not refresh...
                        return;
                }

                // From here on the sample is plotted, so its x becomes the one that later samples
                // are compared against.
                lastSampleSecond = xValue;

                // Entries keep the millisecond timestamp as data; bed and chamber entries are
                // built even when disabled but only added below when enabled.
                Entry bed         = new Entry((float)xValue,heaterBed    ,timestamp);
                Entry bedTarget   = new Entry((float)xValue,heaterBedTemp,timestamp);

                Entry chamber       = new Entry((float)xValue,heaterChamber    ,timestamp);
                Entry chamberTarget = new Entry((float)xValue,heaterChamberTemp,timestamp);

                // One timestamp per plotted point, so the list and each filled series keep the
                // same length for trimming.
                sampleTimestamps.add(timestamp);

                // Add bed entry.
                if (hotBedEnabled)
                {
                        targetBedDataSet.addEntry(bedTarget);
                        currentBedDataSet.addEntry(bed);
                }

                if (chamberEnabled)
                {
                        targetChamberDataSet.addEntry(chamberTarget);
                        currentChamberDataSet.addEntry(chamber);
                }

                // Even slots of heaterHeads become current entries and odd slots target entries,
                // one of each for tools 0 to 9; only target entries carry the timestamp.
                ArrayList<Entry> currentValues = new ArrayList<>(10);
                ArrayList<Entry> targetValues  = new ArrayList<>(10);

                currentValues.add( new Entry( (float)xValue , heaterHeads[ 0 ] ) );
                currentValues.add( new Entry( (float)xValue , heaterHeads[ 2 ] ) );
                currentValues.add( new Entry( (float)xValue , heaterHeads[ 4 ] ) );
                currentValues.add( new Entry( (float)xValue , heaterHeads[ 6 ] ) );
                currentValues.add( new Entry( (float)xValue , heaterHeads[ 8 ] ) );
                currentValues.add( new Entry( (float)xValue , heaterHeads[ 10 ] ) );
                currentValues.add( new Entry( (float)xValue , heaterHeads[ 12 ] ) );
                currentValues.add( new Entry( (float)xValue , heaterHeads[ 14 ] ) );
                currentValues.add( new Entry( (float)xValue , heaterHeads[ 16 ] ) );
                currentValues.add( new Entry( (float)xValue , heaterHeads[ 18 ] ) );

                targetValues.add( new Entry( (float)xValue , heaterHeads[ 1 ] , timestamp ) );
                targetValues.add( new Entry( (float)xValue , heaterHeads[ 3 ] , timestamp ) );
                targetValues.add( new Entry( (float)xValue , heaterHeads[ 5 ] , timestamp ) );
                targetValues.add( new Entry( (float)xValue , heaterHeads[ 7 ] , timestamp ) );
                targetValues.add( new Entry( (float)xValue , heaterHeads[ 9 ] , timestamp ) );
                targetValues.add( new Entry( (float)xValue , heaterHeads[ 11 ] , timestamp ) );
                targetValues.add( new Entry( (float)xValue , heaterHeads[ 13 ] , timestamp ) );
                targetValues.add( new Entry( (float)xValue , heaterHeads[ 15 ] , timestamp ) );
                targetValues.add( new Entry( (float)xValue , heaterHeads[ 17 ] , timestamp ) );
                targetValues.add( new Entry( (float)xValue , heaterHeads[ 19 ] , timestamp ) );

                // Only the first extruderCount tools get a point; the other head series stay
                // empty.
                for (int index = 0; index < extruderCount; index++)
                {
                        // Add head entry.
                        targetHeadDataSets .get(index).addEntry( targetValues .get(index) );
                        currentHeadDataSets.get(index).addEntry( currentValues.get(index) );
                }

                // Data is notified first, then the chart, so value ranges are recomputed before
                // invalidate asks for the redraw.
                if(refresh)
                {
                        chartData.notifyDataChanged();

                        temperatureChart.notifyDataSetChanged();

                        temperatureChart.invalidate();
                }
        }

        /**
         * Plots one live reading, then refreshes the cards and the head, bed and chamber texts.
         * Tool count and flags are read from ServerConfig on every call, so they must match those
         * used since the last reset for trimming to stay in step. Does nothing when the fragment
         * is not available.
         */
        public synchronized void    addTemperatureSample(final long timestamp, final Temperature temperature )
        {
                if(!isAvailable())
                {
                        return;
                }

                final boolean  hotBedEnabled      = ServerConfig.isEnableHotBed();
                final boolean  chamberEnabled     = ServerConfig.isEnableChamber();
                final int          extruderCount     = ServerConfig.getExtruderNozzleCount();

                appendSample(hotBedEnabled,
                             chamberEnabled,
                             extruderCount,
                        timestamp,
                        temperature.getCurrentFor(0),
                        temperature.getTargetFor( 0),
                        temperature.getCurrentFor(1),
                        temperature.getTargetFor( 1),
                        temperature.getCurrentFor(2),
                        temperature.getTargetFor( 2),
                        temperature.getCurrentFor(3),
                        temperature.getTargetFor( 3),
                        temperature.getCurrentFor(4),
                        temperature.getTargetFor( 4),
                        temperature.getCurrentFor(5),
                        temperature.getTargetFor( 5),
                        temperature.getCurrentFor(6),
                        temperature.getTargetFor( 6),
                        temperature.getCurrentFor(7),
                        temperature.getTargetFor( 7),
                        temperature.getCurrentFor(8),
                        temperature.getTargetFor( 8),
                        temperature.getCurrentFor(9),
                        temperature.getTargetFor( 9),
                        temperature.getCurrentBed(),
                        temperature.getTargetBed(),
                        temperature.getCurrentChamber(),
                        temperature.getTargetChamber(),
                        true // Refresh.
                       );

                // Cards read their values from the cached printer temperature, not from the
                // temperature argument.
                populateTemperatureEntries(extruderCount,  hotBedEnabled , chamberEnabled , false);

                float heater_head00 = temperature.getCurrentFor(0);
                float heater_head00_target = temperature.getTargetFor(0);

                float heater_head01 = temperature.getCurrentFor(1);
                float heater_head01_target = temperature.getTargetFor(1);

                float heater_head02 = temperature.getCurrentFor(2);
                float heater_head02_target = temperature.getTargetFor(2);

                float heater_head03 = temperature.getCurrentFor(3);
                float heater_head03_target = temperature.getTargetFor(3);

                float heater_head04 = temperature.getCurrentFor(4);
                float heater_head04_target = temperature.getTargetFor(4);

                float heater_head05 = temperature.getCurrentFor(5);
                float heater_head05_target = temperature.getTargetFor(5);

                float heater_head06 = temperature.getCurrentFor(6);
                float heater_head06_target = temperature.getTargetFor(6);

                float heater_head07 = temperature.getCurrentFor(7);
                float heater_head07_target = temperature.getTargetFor(7);

                float heater_head08 = temperature.getCurrentFor(8);
                float heater_head08_target = temperature.getTargetFor(8);

                float heater_head09 = temperature.getCurrentFor(9);
                float heater_head09_target = temperature.getTargetFor(9);

                float heater_bed            = temperature.getCurrentBed();
                float heater_bed_target     = temperature.getTargetBed();

                float heater_chamber        = temperature.getCurrentChamber();
                float heater_chamber_target = temperature.getTargetChamber();

                // Only the selected tool's text is updated; a selected index outside 0 to 9
                // matches no case and updates nothing.
                switch (selectedToolIndex)
                {
                        case 0:
                        {
                                updateHeadText(heater_head00,heater_head00_target);
                                break;
                        }
                        case 1:
                        {
                                updateHeadText(heater_head01,heater_head01_target);
                                break;
                        }
                        case 2:
                        {
                                updateHeadText(heater_head02,heater_head02_target);
                                break;
                        }
                        case 3:
                        {
                                updateHeadText(heater_head03,heater_head03_target);
                                break;
                        }
                        case 4:
                        {
                                updateHeadText(heater_head04,heater_head04_target);
                                break;
                        }
                        case 5:
                        {
                                updateHeadText(heater_head05,heater_head05_target);
                                break;
                        }
                        case 6:
                        {
                                updateHeadText(heater_head06,heater_head06_target);
                                break;
                        }
                        case 7:
                        {
                                updateHeadText(heater_head07,heater_head07_target);
                                break;
                        }
                        case 8:
                        {
                                updateHeadText(heater_head08,heater_head08_target);
                                break;
                        }
                        case 9:
                        {
                                updateHeadText(heater_head09,heater_head09_target);
                                break;
                        }
                }

                // Bed and chamber texts are left as they are while those heaters are disabled.
                if(hotBedEnabled)
                {
                        updateBedText(heater_bed,heater_bed_target);
                }

                if(chamberEnabled)
                {
                        updateChamberText( heater_chamber , heater_chamber_target );
                }
        }

        /**
         * Clears the plot by zeroing the time state and letting refreshChart build new empty
         * series. With replayHistoric the cached temperature is plotted so the chart does not
         * start empty.
         */
        public final synchronized void    resetPlot(boolean replayHistoric)
        {
                firstTimestamp   = 0L;
                lastTimestamp    = 0L;
                lastSampleSecond = 0L;

                // A new list rather than clearing the old one, so the next sample starts a fresh
                // count for the entry limit.
                sampleTimestamps = new ArrayList<>();

                refreshChart();

                if (replayHistoric)
                {
                        final Temperature temperature       = Printoid.getCache().getPrinter().getTemperature();

                        // Two samples 5,000 ms apart: the first only sets the origin, as x 0 is
                        // never plotted, and the second lands at x 5, so every enabled series
                        // shows one point right away.
                        final long last     = System.currentTimeMillis();
                        final long earliest = last - 5000L; // 5sec before.

                        addTemperatureSample(earliest , temperature );
                        addTemperatureSample(last     , temperature );
                }
        }

        /**
         * Rebuilds the series through initChart and redraws. When the fragment is not available
         * initChart returns early, and only the null-checked notifications run on whatever series
         * already exist.
         */
        public final synchronized void    refreshChart()
        {
                initChart();

                if(chartData != null)
                {
                        chartData.notifyDataChanged();
                }

                if(temperatureChart != null)
                {
                        temperatureChart.notifyDataSetChanged();

                        temperatureChart.invalidate();
                }
        }

        /**
         * Shows the cards with zero values, then resets the plot and replays the cached
         * temperature, whose addTemperatureSample call refills the cards from the cache when the
         * fragment is available.
         */
        public void clearInformations()
        {
                populateTemperatureEntries(nozzleCount , hotBedEnabled , chamberEnabled , true );

                resetPlot(true);
        }

        /**
         * Reads a millimetre count from the distance field and hands it with the direction to
         * PrinterToolService.selectToolAsync through an ExtruderSelectCallback, then saves it as
         * the stored length. Example: input 0 shows off but falls back to the stored length, say
         * 5, which is sent and stored again; empty input only reopens the keyboard.
         */
        public final void extrudeOrRetract(final int tool , boolean extrude)
        {
                String toToExtrude = extruderDistanceInput.getText().toString().trim();

                if(!TextUtils.isEmpty(toToExtrude))
                {
                        // Stop the keyboard.
                        VirtualKeyboardTool.stopKeyboard( getActivity() , extruderDistanceInput);

                        try
                        {
                                // Integer parsing rejects decimals such as 2.5 and any other text,
                                // which reopens the keyboard through the catch below.
                                int desired = Integer.parseInt(toToExtrude);

                                updateExtrusionText( desired );

                                if(desired <= 0)
                                {
                                        desired = ServerConfig.getExtrusionLength();
                                }

                                // Also rules out a stored length of 0 or less, in which case
                                // nothing is sent or saved.
                                if(desired > 0)
                                {
                                        PrinterToolService.selectToolAsync(tool, new ExtruderSelectCallback(extrude, desired));
                                        ServerConfig.setExtrusionLength( desired );

                                        // Persisted, the value becomes the fallback for the next
                                        // zero or negative request and the length shown when the
                                        // tools panel is set up in onViewCreated.
                                        ServerConfig.save(getHomeActivity());
                                }
                        }
                        catch (NumberFormatException exception)
                        {
                                // Start the keyboard to let the user choose another value...
                                VirtualKeyboardTool.startKeyboard( getHomeActivity() , extruderDistanceInput);
                        }
                }
                else
                {
                        // Start the keyboard to let the user choose another value...
                        VirtualKeyboardTool.startKeyboard( getHomeActivity() , extruderDistanceInput);
                }
        }

        /**
         * Fills currentColors with colour resource ids for tools 0 to 9; only tools 0 and 6 depend
         * on the flag, the same two whose line colours initChart and initViewColors switch.
         */
        public final void loadCurrentColors(boolean gellWeakness)
        {
                int[] temp = new int[10];

                temp[0] = gellWeakness ? R.color.current_head0_temperature_weakness_color : R.color.current_head0_temperature_color;
                temp[1] =                R.color.current_head1_temperature_color;
                temp[2] =                R.color.current_head2_temperature_color;
                temp[3] =                R.color.current_head3_temperature_color;
                temp[4] =                R.color.current_head4_temperature_color;
                temp[5] =                R.color.current_head5_temperature_color;
                temp[6] = gellWeakness ? R.color.current_head6_temperature_weekness_color : R.color.current_head6_temperature_color;
                temp[7] =                R.color.current_head7_temperature_color;
                temp[8] =                R.color.current_head8_temperature_color;
                temp[9] =                R.color.current_head9_temperature_color;

                currentColors = temp;
        }

        /**
         * Shows actual over target with one decimal, or off when the target is 0 or below; the
         * target text also becomes the input hint, which onFocusChange only makes visible while
         * the field has focus. Example: 59.96 and 60 give 60.0° / 60.0°.
         */
        public final void updateBedText(float actual,float target)
        {
                String targetToDisplay = "off";

                if(target > 0f)
                {
                        targetToDisplay = String.format( AppConfig.getLocale() , "%.1f°" , target);
                }

                bedValueText.setText( String.format( AppConfig.getLocale() , "%.1f° / %s" , actual , targetToDisplay ) );
                bedTargetInput.setHint(targetToDisplay);
        }

        /**
         * Chamber counterpart of updateBedText, writing the same format to the chamber text and
         * hint.
         */
        public final void updateChamberText(float actual,float target)
        {
                String targetToDisplay = "off";

                if(target > 0f)
                {
                        targetToDisplay = String.format( AppConfig.getLocale() , "%.1f°" , target);
                }

                chamberValueText.setText( String.format( AppConfig.getLocale() , "%.1f° / %s" , actual , targetToDisplay ) );
                chamberTargetInput.setHint(targetToDisplay);
        }

        /**
         * Formats the selected head's offset in brackets: 2.5 gives (+2.5°), -1 gives (-1.0°) with
         * the sign from the number itself, and 0 gives (off); the same text becomes the offset
         * input hint.
         */
        public final void updateOffsetText(float offset)
        {
                String offsetToDisplay = "off";

                if(offset != 0f)
                {
                        offsetToDisplay = String.format( AppConfig.getLocale() , offset > 0f ? "+%.1f°" : "%.1f°" , offset);
                }

                headOffsetText.setText( String.format( AppConfig.getLocale() , "(%s)" , offsetToDisplay ) );
                headOffsetInput.setHint(offsetToDisplay);
        }

        /**
         * Shows 5mm for a length of 5, and off for 0 or below.
         */
        public final void updateExtrusionText(int length)
        {
                extruderDistanceValue.setText( length > 0 ? String.format( AppConfig.getLocale() , "%dmm" , length ) : "off" );
        }

        /**
         * Head counterpart of updateBedText, written for whichever tool is selected.
         */
        public final void updateHeadText(float actual,float target)
        {
                String targetToDisplay = "off";

                if(target > 0f)
                {
                        targetToDisplay = String.format( AppConfig.getLocale() , "%.1f°" , target );
                }

                headValueText.setText( String.format( AppConfig.getLocale() , "%.1f° / %s" , actual , targetToDisplay ) );
                headTargetInput.setHint( targetToDisplay );
        }

        /**
         * Single-tool printers use the plain nozzle icon; otherwise the drawable is looked up by
         * name from the 1-based tool number, so tool 2 maps to ic_nozzle_3. getIdentifier returns
         * 0 when no drawable has that name.
         */
        public final void updateNozzleIcon(final int tool , final int toolsNumber )
        {
                if(toolsNumber == 1)
                {
                        nozzleIcon.setImageResource(R.drawable.ic_nozzle);
                }
                else
                {
                        final String sequenceName = String.format( AppConfig.getLocale() , "ic_nozzle_%d", (tool + 1));
                        int resId = getResources().getIdentifier( sequenceName, "drawable", getHomeActivity().getPackageName());
                        nozzleIcon.setImageResource(resId);
                }
        }

        /**
         * Target colour resource ids for tools 0 to 9; unlike loadCurrentColors there are no
         * alternate resources.
         */
        public final void loadTargetColors()
        {
                int[] temp = new int[10];

                temp[0] = R.color.target_head0_temperature_color;
                temp[1] = R.color.target_head1_temperature_color;
                temp[2] = R.color.target_head2_temperature_color;
                temp[3] = R.color.target_head3_temperature_color;
                temp[4] = R.color.target_head4_temperature_color;
                temp[5] = R.color.target_head5_temperature_color;
                temp[6] = R.color.target_head6_temperature_color;
                temp[7] = R.color.target_head7_temperature_color;
                temp[8] = R.color.target_head8_temperature_color;
                temp[9] = R.color.target_head9_temperature_color;

                targetColors = temp;
        }

        /**
         * Builds one card per tool, then the bed, then the chamber, and hands the same list to
         * both adapters to diff against what they show. Heads come first, so a head card's
         * position equals its tool index, which onViewCreated relies on when it feeds that
         * position to the head spinner. With empty true every value is 0 and the cache is not
         * read.
         */
        public final void populateTemperatureEntries(final int toolsCount,final boolean hotBedEnabled,final boolean chamberEnabled,final boolean empty)
        {
                ArrayList<TemperatureEntry> entries = new ArrayList<>(toolsCount + (hotBedEnabled ? 1 : 0) + (chamberEnabled ? 1 : 0));

                //------------------------------------------------------------------------------
                // Nozzles.

                for(int index = 0 ; index < toolsCount; index ++)
                {
                        try
                        {
                                // Several tools look up ic_nozzle_1, ic_nozzle_2 and so on by
                                // name, the same scheme as updateNozzleIcon.
                                int iconId = toolsCount == 1 ? R.drawable.ic_nozzle : getResources().getIdentifier("ic_nozzle_" + (index + 1), "drawable", getHomeActivity().getPackageName());

                                final float currentTemp      = empty ? 0f : Printoid.getCache().getPrinter().getTemperature().getCurrentFor( index );
                                final float currentTempTarget = empty ? 0f : Printoid.getCache().getPrinter().getTemperature().getTargetFor( index );

                                // The colour arrays have ten slots, so a tool index of 10 or more
                                // throws here; the catch logs it and skips only that card, and the
                                // loop goes on.
                                entries.add( new TemperatureEntry( index , Type.HEAD , iconId , currentColors[index] , targetColors[index] , currentTemp , currentTempTarget) );
                        }
                        catch (Exception exception)
                        {
                                Log.e("FragmentTemperature", "fillTemperatureValues.exception for head " + index + ":" , exception);
                        }
                }

                //------------------------------------------------------------------------------
                // Hot bed.

                if(hotBedEnabled)
                {
                        try
                        {
                            final float currentTemp       = empty ? 0f : Printoid.getCache().getPrinter().getTemperature().getCurrentBed();
                            final float currentTempTarget = empty ? 0f : Printoid.getCache().getPrinter().getTemperature().getTargetBed();

                            // Bed and chamber cards use index -1 since they are not tools;
                            // onTemperatureCardClicked tells them apart by type instead.
                            entries.add( new TemperatureEntry( -1 , Type.BED , R.drawable.ic_bed , R.color.current_bed_temperature_color , R.color.target_bed_temperature_color , currentTemp , currentTempTarget) );
                        }
                        catch (Exception exception)
                        {
                                Log.e("FragmentTemperature", "fillTemperatureValues.exception for bed:" , exception);
                        }
                }

                //------------------------------------------------------------------------------
                // Chamber.

                if (chamberEnabled)
                {
                    try
                    {
                        final float currentTemp       = empty ? 0f : Printoid.getCache().getPrinter().getTemperature().getCurrentChamber();
                        final float currentTempTarget = empty ? 0f : Printoid.getCache().getPrinter().getTemperature().getTargetChamber();

                        entries.add(new TemperatureEntry(-1, Type.CHAMBER, R.drawable.ic_printer, R.color.current_chamber_temperature_color, R.color.target_chamber_temperature_color, currentTemp, currentTempTarget));
                    }
                    catch (Exception exception)
                    {
                        Log.e("FragmentTemperature", "fillTemperatureValues.exception for chamber:", exception);
                    }
                }

                // Either adapter may still be null; the horizontal one is only created partway
                // through onViewCreated.
                if(verticalAdapter != null)
                {
                        verticalAdapter.updateWithDiff(entries);
                }

                if(horizontalAdapter != null)
                {
                        horizontalAdapter.updateWithDiff(entries);
                }
        }

        /**
         * Installs the renderer and builds fresh empty series for ten tools, the bed and the
         * chamber, with their styles, so calling it again drops every plotted point. Does nothing
         * when the fragment is not available, leaving the old series in place.
         */
        public final void initChart()
        {
                if(!isAvailable())
                {
                        return;
                }

                // A new renderer is tied to this chart's own animator and viewport handler.
                temperatureChart.setRenderer(new TemperatureChartRenderer(temperatureChart,temperatureChart.getAnimator(),temperatureChart.getViewPortHandler()));

                currentBedDataSet     = new LineDataSet(new ArrayList<>(0),"current-bed");
                targetBedDataSet      = new LineDataSet(new ArrayList<>(0),"target-bed");
                currentChamberDataSet = new LineDataSet(new ArrayList<>(0),"current-chamber");
                targetChamberDataSet  = new LineDataSet(new ArrayList<>(0),"target-chamber");

                ArrayList<LineDataSet> temp1 = new ArrayList<>(10);
                ArrayList<LineDataSet> temp2 = new ArrayList<>(10);

                for(int i = 0; i < 10; i++)
                {
                       temp1.add( new LineDataSet(new ArrayList<>(0) , MessageFormatter.format("current-head-" , i) ) );
                       temp2.add( new LineDataSet(new ArrayList<>(0) , MessageFormatter.format("target-head-" , i) ) );
                }

                currentHeadDataSets = temp1;
                targetHeadDataSets  = temp2;

                // Series are added targets first, then currents, and the chart draws them in that
                // order, so the solid current lines are painted over the dashed target lines;
                // highlighting is turned off for the whole data object.
                chartData = new LineData();

                chartData.setHighlightEnabled(false);

                chartData.addDataSet(targetBedDataSet);
                chartData.addDataSet(targetChamberDataSet);

                for(int i = 0; i < 10; i++)
                {
                       chartData.addDataSet(targetHeadDataSets.get(i));
                }

                chartData.addDataSet(currentBedDataSet);
                chartData.addDataSet(currentChamberDataSet);

                for(int i = 0; i < 10; i++)
                {
                       chartData.addDataSet(currentHeadDataSets.get(i));
                }

                // No data by defaults, but show the axises.
                temperatureChart.setData( chartData );

                // Colors.
                final int currentBedColorId   = R.color.current_bed_temperature_color;
                final int currentChamberColorId = R.color.current_chamber_temperature_color;

                // Per-tool colour ids in tool order; heads 0 and 6 are resolved separately below
                // so the AppConfig flag can swap them.
                int currentHeadColorIds[]= new int[]
                {
                    R.color.current_head0_temperature_color,
                    R.color.current_head1_temperature_color,
                    R.color.current_head2_temperature_color,
                    R.color.current_head3_temperature_color,
                    R.color.current_head4_temperature_color,
                    R.color.current_head5_temperature_color,
                    R.color.current_head6_temperature_color,
                    R.color.current_head7_temperature_color,
                    R.color.current_head8_temperature_color,
                    R.color.current_head9_temperature_color,
                };

                final int targetBedColorId    = R.color.target_bed_temperature_color;
                final int targetChamberColorId  = R.color.target_chamber_temperature_color;


                int targetHeadColorIds[]= new int[]
                {
                    R.color.target_head0_temperature_color,
                    R.color.target_head1_temperature_color,
                    R.color.target_head2_temperature_color,
                    R.color.target_head3_temperature_color,
                    R.color.target_head4_temperature_color,
                    R.color.target_head5_temperature_color,
                    R.color.target_head6_temperature_color,
                    R.color.target_head7_temperature_color,
                    R.color.target_head8_temperature_color,
                    R.color.target_head9_temperature_color,
                };

                // Styles.

                // Currents.

                UiHelper.setLineColor(this, currentBedColorId, currentBedDataSet);
                // Current readings use solid 1.6-wide lines drawn straight between points.
                currentBedDataSet.setLineWidth(1.6F);
                currentBedDataSet.setMode(LineDataSet.Mode.LINEAR);

                UiHelper.setLineColor(this, currentChamberColorId, currentChamberDataSet);
                currentChamberDataSet.setLineWidth(1.6F);
                currentChamberDataSet.setMode(LineDataSet.Mode.LINEAR);

                // Heads 0 and 6 get a resolved colour directly, switching to the alternate
                // resource when the AppConfig flag is on; initViewColors sets the same two colours
                // again.
                currentHeadDataSets.get(0).setColor(ContextCompat.getColor( getHomeActivity() , AppConfig.isEnableRedGreenWeakness() ? R.color.current_head0_temperature_weakness_color : currentHeadColorIds[0] ) );
                UiHelper.setLineColor(this, currentHeadColorIds[1], currentHeadDataSets.get(1));
                UiHelper.setLineColor(this, currentHeadColorIds[2], currentHeadDataSets.get(2));
                UiHelper.setLineColor(this, currentHeadColorIds[3], currentHeadDataSets.get(3));
                UiHelper.setLineColor(this, currentHeadColorIds[4], currentHeadDataSets.get(4));
                UiHelper.setLineColor(this, currentHeadColorIds[5], currentHeadDataSets.get(5));
                currentHeadDataSets.get(6).setColor(ContextCompat.getColor( getHomeActivity() , AppConfig.isEnableRedGreenWeakness() ? R.color.current_head6_temperature_weekness_color : currentHeadColorIds[6] ) );
                UiHelper.setLineColor(this, currentHeadColorIds[7], currentHeadDataSets.get(7));
                UiHelper.setLineColor(this, currentHeadColorIds[8], currentHeadDataSets.get(8));
                UiHelper.setLineColor(this, currentHeadColorIds[9], currentHeadDataSets.get(9));

                for( LineDataSet lineDataSet : currentHeadDataSets)
                {
                        lineDataSet.setLineWidth(1.6F);
                        lineDataSet.setMode(LineDataSet.Mode.LINEAR);
                }

                // Targets.

                UiHelper.setLineColor(this, targetBedColorId, targetBedDataSet);
                // Targets use thin dashed lines, 10 on and 8 off with phase 1, smoothed with
                // horizontal bezier curves.
                targetBedDataSet.enableDashedLine(10,8,1);
                targetBedDataSet.setLineWidth(0.7F);
                targetBedDataSet.setMode(LineDataSet.Mode.HORIZONTAL_BEZIER);

                UiHelper.setLineColor(this, targetChamberColorId, targetChamberDataSet);
                targetChamberDataSet.enableDashedLine(10,8,1);
                targetChamberDataSet.setLineWidth(0.7F);
                targetChamberDataSet.setMode(LineDataSet.Mode.HORIZONTAL_BEZIER);

                UiHelper.setLineColor(this, targetHeadColorIds[0], targetHeadDataSets.get(0));
                UiHelper.setLineColor(this, targetHeadColorIds[1], targetHeadDataSets.get(1));
                UiHelper.setLineColor(this, targetHeadColorIds[2], targetHeadDataSets.get(2));
                UiHelper.setLineColor(this, targetHeadColorIds[3], targetHeadDataSets.get(3));
                UiHelper.setLineColor(this, targetHeadColorIds[4], targetHeadDataSets.get(4));
                UiHelper.setLineColor(this, targetHeadColorIds[5], targetHeadDataSets.get(5));
                UiHelper.setLineColor(this, targetHeadColorIds[6], targetHeadDataSets.get(6));
                UiHelper.setLineColor(this, targetHeadColorIds[7], targetHeadDataSets.get(7));
                UiHelper.setLineColor(this, targetHeadColorIds[8], targetHeadDataSets.get(8));
                UiHelper.setLineColor(this, targetHeadColorIds[9], targetHeadDataSets.get(9));

                for(LineDataSet lineDataSet : targetHeadDataSets)
                {
                        lineDataSet.enableDashedLine(10,8,1);
                        lineDataSet.setLineWidth(0.7F);
                        lineDataSet.setMode(LineDataSet.Mode.HORIZONTAL_BEZIER);
                }

                // Extras.

                currentBedDataSet.setDrawCircles(false);
                // No point circles, value labels or highlight lines on any series, so only the
                // lines are drawn.
                currentBedDataSet.setDrawValues(false);
                currentBedDataSet.setDrawHorizontalHighlightIndicator(false);
                currentBedDataSet.setDrawVerticalHighlightIndicator(false);

                targetBedDataSet.setDrawCircles(false);
                targetBedDataSet.setDrawValues(false);
                targetBedDataSet.setDrawHorizontalHighlightIndicator(false);
                targetBedDataSet.setDrawVerticalHighlightIndicator(false);

                currentChamberDataSet.setDrawCircles(false);
                currentChamberDataSet.setDrawValues(false);
                currentChamberDataSet.setDrawHorizontalHighlightIndicator(false);
                currentChamberDataSet.setDrawVerticalHighlightIndicator(false);

                targetChamberDataSet.setDrawCircles(false);
                targetChamberDataSet.setDrawValues(false);
                targetChamberDataSet.setDrawHorizontalHighlightIndicator(false);
                targetChamberDataSet.setDrawVerticalHighlightIndicator(false);

                // The same for all ten tools, including series that stay empty because fewer tools
                // are configured.
                for(int i = 0; i < 10; i++)
                {
                        currentHeadDataSets.get(i).setDrawCircles(false);
                        currentHeadDataSets.get(i).setDrawValues(false);
                        currentHeadDataSets.get(i).setDrawHorizontalHighlightIndicator(false);
                        currentHeadDataSets.get(i).setDrawVerticalHighlightIndicator(false);

                        targetHeadDataSets.get(i).setDrawCircles(false);
                        targetHeadDataSets.get(i).setDrawValues(false);
                        targetHeadDataSets.get(i).setDrawHorizontalHighlightIndicator(false);
                        targetHeadDataSets.get(i).setDrawVerticalHighlightIndicator(false);
                }
        }

        /**
         * Replaces the plot with a stored history: resets without replay, sorts the list, then
         * appends each record and redraws only after the last. Any exception is logged and leaves
         * the points appended before it on the chart. Does nothing when the fragment is not
         * available.
         */
        public synchronized void setTemperatureHistoric(@NonNull final TemperatureHistoric temperatureHistoric)
        {
                if(!isAvailable())
                {
                        return;
                }

                try
                {
                        final boolean  hotBedEnabled         = ServerConfig.isEnableHotBed();
                        final boolean  chamberEnabled        = ServerConfig.isEnableChamber();
                        final int  extruderCount        = ServerConfig.getExtruderNozzleCount();

                        resetPlot(false);

                        List<History> list = temperatureHistoric.getTemperature().getHistoryList();

                        // Sorts the model's own list in place with ByteArrayComparator(1);
                        // appendSample drops any record not strictly later than the one before, so
                        // this order decides which records are plotted.
                        Collections.sort(list, new ByteArrayComparator(1));

                        // The first record only sets the origin, so a history of n records plots
                        // at most n - 1 points, fewer when records share a second.
                        int listSize = list.size();

                        for (int index = 0; index < listSize; index++)
                        {
                                History history = list.get(index);

                                // A missing bed or chamber block, or a missing reading inside one,
                                // is plotted as 0, like missing tools through getToolActual and
                                // getToolTarget.
                                appendSample( hotBedEnabled,
                                              chamberEnabled,
                                              extruderCount,
                                        history.getTimestamp(),
                                        getToolActual(0,history),getToolTarget(0,history),
                                        getToolActual(1,history),getToolTarget(1,history)
                                        ,
                                        getToolActual(2,history),getToolTarget(2,history),
                                        getToolActual(3,history),getToolTarget(3,history),
                                        getToolActual(4,history),getToolTarget(4,history),
                                        getToolActual(5,history),getToolTarget(5,history),
                                        getToolActual(6,history),getToolTarget(6,history),
                                        getToolActual(7,history),getToolTarget(7,history),
                                        getToolActual(8,history),getToolTarget(8,history),
                                        getToolActual(9,history),getToolTarget(9,history),

                                        history.getBed()      != null && history.getBed( ).getActual() != null ? history.getBed( ).getActual().floatValue() : 0f,
                                        history.getBed()      != null && history.getBed( ).getTarget() != null ? history.getBed( ).getTarget().floatValue() : 0f,

                                        history.getChamber()  != null && history.getChamber( ).getActual() != null ? history.getChamber( ).getActual().floatValue() : 0f,
                                        history.getChamber()  != null && history.getChamber( ).getTarget() != null ? history.getChamber( ).getTarget().floatValue() : 0f,

                                        (index == listSize - 1)); // If last, refresh!
                        }
                    }
                    catch (Exception exception)
                    {
                         Log.e("FragmentTemperature", "setTemperatureHistoric.exception: ", exception);
                    }
        }

        /**
         * Reloads AppConfig from storage on each call while available; tabs mode always reports
         * full screen, and in any other case the local flag is returned.
         */
        @Override
        public boolean isFullScreen()
        {
                if(isAvailable())
                {
                        // Check if we are in Tabs mode.
                        AppConfig.load(getHomeActivity());

                        if(AppConfig.getDashboardMode() == DashboardMode.TABS)
                        {
                                return true;
                        }
                }

                return fullScreen;
        }

        /**
         * Stores the requested mode, overridden to true in tabs mode, and in both paths asks the
         * home activity to retrieveHistoric when the fragment is available and visible.
         */
        @Override
        public void setFullScreen(boolean fullScreen)
        {
                if(isAvailable())
                {
                        // Check if we are in Tabs mode.
                        AppConfig.load(getHomeActivity());

                        if(AppConfig.getDashboardMode() == DashboardMode.TABS)
                        {
                                this.fullScreen = true;

                                if(isAvailable() && isVisible())
                                {
                                        getHomeActivity().retrieveHistoric();
                                }

                                return;
                        }
                }

                this.fullScreen = fullScreen;

                if(isAvailable() && isVisible())
                {
                        getHomeActivity().retrieveHistoric();
                }
        }

        /**
         * Enables or disables the edit inputs and extrusion buttons by printer state text; any
         * state not listed leaves them as they were. Does nothing when the fragment is not
         * available.
         */
        @Override
        public void setPrinterState(String state)
        {
                if(!isAvailable())
                {
                        return;
                }

                // Matching is exact and case-sensitive, and a switch on a null String throws
                // NullPointerException.
                switch(state)
                {
                    case "Operational"        :
                    case "Paused"             :
                    case "Sending file to SD" :
                    {
                            // Allow editing : either the printer is operational, paused or sending data to SD.
                            extrudeButton        .setEnabled(true);
                            retractButton        .setEnabled(true);
                            headTargetInput      .setEnabled(true);
                            headOffsetInput      .setEnabled(true);
                            bedTargetInput       .setEnabled(true);
                            bedOffsetInput       .setEnabled(true);
                            chamberTargetInput   .setEnabled(true);
                            chamberOffsetInput   .setEnabled(true);
                            extruderDistanceInput.setEnabled(true);

                            headTargetInput      .setClickable(true);
                            headOffsetInput      .setClickable(true);
                            bedTargetInput       .setClickable(true);
                            bedOffsetInput       .setClickable(true);
                            chamberTargetInput   .setClickable(true);
                            chamberOffsetInput   .setClickable(true);
                            extruderDistanceInput.setClickable(true);
                            break;
                    }

                    case "Disconnected"             :
                    case "Connecting"               :
                    case "Printer connection error" :
                    case "Closed"                   :
                    {
                            // Prevent editing while the printer is not connected.
                            extrudeButton        .setEnabled(false);
                            retractButton        .setEnabled(false);
                            headTargetInput      .setEnabled(false);
                            headOffsetInput      .setEnabled(false);
                            bedTargetInput       .setEnabled(false);
                            bedOffsetInput       .setEnabled(false);
                            chamberTargetInput   .setEnabled(false);
                            chamberOffsetInput   .setEnabled(false);
                            extruderDistanceInput.setEnabled(false);

                            headTargetInput      .setClickable(false);
                            headOffsetInput      .setClickable(false);
                            bedTargetInput       .setClickable(false);
                            bedOffsetInput       .setClickable(false);
                            chamberTargetInput   .setClickable(false);
                            chamberOffsetInput   .setClickable(false);
                            extruderDistanceInput.setClickable(false);
                            break;
                    }

                    case "Printing":
                    {
                            // Allow head & bed temperature & offsets editing, but not extrusion,
                            // that can only happen while operationnal, or paused.
                            extrudeButton.setEnabled(false);
                            retractButton.setEnabled(false);

                            headTargetInput      .setEnabled(true);
                            headOffsetInput      .setEnabled(true);
                            bedTargetInput       .setEnabled(true);
                            bedOffsetInput       .setEnabled(true);
                            chamberTargetInput   .setEnabled(true);
                            chamberOffsetInput   .setEnabled(true);
                            extruderDistanceInput.setEnabled(false);

                            headTargetInput      .setClickable(true);
                            headOffsetInput      .setClickable(true);
                            bedTargetInput       .setClickable(true);
                            bedOffsetInput       .setClickable(true);
                            chamberTargetInput   .setClickable(true);
                            chamberOffsetInput   .setClickable(true);
                            extruderDistanceInput.setClickable(false);
                            break;
                    }
                }
        }

        /**
         * Shows the offsets of the selected tool, the bed and the chamber; it only acts in
         * full-screen mode, where the tools panel with these texts is visible. Bed and chamber use
         * the same sign and off format as updateOffsetText, written inline.
         */
        public void setOffsets(
         float off0,
         float off1,
         float off2,
         float off3,
         float off4,
         float off5,
         float off6,
         float off7,
         float off8,
         float off9,
         float offB,
         float offC )
        {
                if(fullScreen)
                {
                        boolean hotBedEnabled  = ServerConfig.isEnableHotBed();
                        boolean chamberEnabled = ServerConfig.isEnableChamber();

                        // Picks the argument for the selected tool; an index outside 0 to 9 leaves
                        // the head offset text unchanged.
                        switch(selectedToolIndex)
                        {
                                case 0:
                                {
                                        updateOffsetText(off0);
                                        break;
                                }
                                case 1:
                                {
                                        updateOffsetText(off1);
                                        break;
                                }
                                case 2:
                                {
                                        updateOffsetText( off2 );
                                        break;
                                }
                                case 3:
                                {
                                        updateOffsetText( off3 );
                                        break;
                                }
                                case 4:
                                {
                                        updateOffsetText( off4 );
                                        break;
                                }
                                case 5:
                                {
                                        updateOffsetText(off5);
                                        break;
                                }
                                case 6:
                                {
                                        updateOffsetText(off6);
                                        break;
                                }
                                case 7:
                                {
                                        updateOffsetText(off7);
                                        break;
                                }
                                case 8:
                                {
                                        updateOffsetText( off8 );
                                        break;
                                }
                                case 9:
                                {
                                        updateOffsetText( off9 );
                                        break;
                                }
                        }

                        // Enabled flags are read from ServerConfig here, not from the fields set
                        // by setToolsEnabled.
                        if (hotBedEnabled)
                        {
                                String offsetToDisplay = "off";

                                if (offB != 0f)
                                {
                                    offsetToDisplay = String.format(AppConfig.getLocale(), offB > 0f ? "+%.1f°" : "%.1f°", offB);
                                }

                                bedOffsetText.setText(String.format(AppConfig.getLocale(), "(%s)", offsetToDisplay));
                                bedOffsetInput.setHint(offsetToDisplay);
                        }

                        if (chamberEnabled)
                        {
                                String offsetToDisplay = "off";

                                if (offC != 0f)
                                {
                                    offsetToDisplay = String.format(AppConfig.getLocale(), offC > 0f ? "+%.1f°" : "%.1f°", offC);
                                }

                                chamberOffsetText.setText(String.format(AppConfig.getLocale(), "(%s)", offsetToDisplay));
                                chamberOffsetInput.setHint(offsetToDisplay);
                        }
                }
        }

        /**
         * Records the tool count and flags, rebuilds the cards and shows or hides the bed and
         * chamber panels. With refreshChart true the cards are shown with zero values, then the
         * plot is reset and replayed from the cache, which refills them. Does nothing when the
         * fragment is not available.
         */
        public void setToolsEnabled(
         final int  extruderTools,
         final boolean  hotBedEnabled,
         final boolean  chamberEnabled,
         boolean refreshChart)
        {
                if(!isAvailable())
                {
                        return;
                }

                nozzleCount       = extruderTools;
                this.hotBedEnabled = hotBedEnabled;
                this.chamberEnabled = chamberEnabled;

                populateTemperatureEntries(nozzleCount, hotBedEnabled ,  chamberEnabled , refreshChart );

                hotBedContainer.setVisibility( hotBedEnabled ? View.VISIBLE : View.GONE );
                chamberContainer.setVisibility( chamberEnabled ? View.VISIBLE : View.GONE );

                if(refreshChart)
                {
                        resetPlot(true);
                }
        }

    /**
     * Inflates the layout and binds every view field; listeners, chart setup and adapters come
     * later in onViewCreated, which relies on all of these being set.
     */
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState)
    {
            View view = inflater.inflate(R.layout.octo_temperature, container, false);

            rootView = view.findViewById(R.id.viewGroup_root_temperature); // Default viewgroup to apply theme!

            temperatureChart       = view.findViewById( R.id.plot_temperature );
            resetPlotButton        = view.findViewById( R.id.iv_reset_plot    );
            extendPlotButton       = view.findViewById( R.id.iv_extend_plot   );
            verticalListContainer  = view.findViewById( R.id.vg_rcv_vertical   );
            // The vertical and horizontal lists sit inside parent views, and onViewCreated
            // switches those parents' visibility.
            verticalRecyclerView   = view.findViewById( R.id.rcv_vertical        );
            horizontalRecyclerView = view.findViewById( R.id.rcv_horizontal     );


            toolsContainer   = view.findViewById( R.id.ll_temperature_tools_container  );

            // Nozzles.
            headSpinner     = view.findViewById( R.id.sp_heater_head           );
            nozzleIcon      = view.findViewById( R.id.iv_heater_head           );
            headValueText   = view.findViewById( R.id.tv_heater_head_value     );
            headOffsetText  = view.findViewById( R.id.tv_heater_head_offset    );
            headTargetInput = view.findViewById( R.id.et_heater_head_target    );
            headOffsetInput = view.findViewById( R.id.et_heater_head_offset    );

            hotBedContainer  = view.findViewById( R.id.cv_hot_bed_container    );
            bedValueText    = view.findViewById( R.id.tv_hot_bed_value         );
            bedOffsetText   = view.findViewById( R.id.tv_hot_bed_offset        );
            bedTargetInput  = view.findViewById( R.id.et_bed_target            );
            bedOffsetInput  = view.findViewById( R.id.et_bed_offset            );

            chamberContainer  = view.findViewById( R.id.cv_hot_chamber_container );
            chamberValueText    = view.findViewById( R.id.tv_hot_chamber_value   );
            chamberOffsetText   = view.findViewById( R.id.tv_hot_chamber_offset  );
            chamberTargetInput  = view.findViewById( R.id.et_chamber_target      );
            chamberOffsetInput  = view.findViewById( R.id.et_chamber_offset      );

            extruderIcon          = view.findViewById( R.id.iv_extruder                );
            extruderSpinner       = view.findViewById( R.id.sp_extruder                );
            extruderDistanceValue = view.findViewById( R.id.tv_extruder_distance_value );
            extruderDistanceInput = view.findViewById( R.id.et_extruder_distance       );
            extrudeButton         = view.findViewById( R.id.btn_extrude                );
            retractButton         = view.findViewById( R.id.btn_retract                );

            return view;
    }

        /**
         * Wires the screen in a fixed order: cards, then chart series, axes and the horizontal
         * list, then colours, which need the head series built by initChart, then state,
         * listeners, theme and the full-screen panels. It ends by acting on any card tap saved
         * before the mode switch.
         */
        @Override
        public void onViewCreated (@NonNull View view, @Nullable Bundle savedInstanceState)
        {
                super.onViewCreated(view, savedInstanceState);

                // refreshChart false here, so values are read from the cache and the plot is not
                // reset; the count and flags it stores are read later by initViewColors.
                setToolsEnabled(ServerConfig.getExtruderNozzleCount(), ServerConfig.isEnableHotBed(), ServerConfig.isEnableChamber(), false);

                //-----------------------------------------------------------------------------------------------------------------------------------

                initChart();

                // Axis styling needs the home activity for theme colours, sizes and fonts, so it
                // only runs while available.
                if(isAvailable())
                {
                        final int colorId = ThemeManager.getColorEquivalence(getHomeActivity(), R.color.temperatures_chart_grid_color , AppConfig.getThemeIndex());
                        final int color2Id = ThemeManager.getColorEquivalence(getHomeActivity(), R.color.text_light_0 , AppConfig.getThemeIndex());

                        // Pixel sizes are converted to dp because the chart's setTextSize takes
                        // density-independent units.
                        float processorTextSize = DrawingTool.convertPixelsToDp(getHomeActivity(), getResources().getDimensionPixelSize(R.dimen.text_size_7));
                        float processorTextSize2 = DrawingTool.convertPixelsToDp(getHomeActivity(), getResources().getDimensionPixelSize(R.dimen.text_size_6));
                        Typeface lightTypeFace = TypeFaceManager.get(getHomeActivity(), TypeFaceManager.TypeFace.LIGHT);

                        XAxis xAxis = temperatureChart.getXAxis();

                        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
                        xAxis.setValueFormatter( timeFormatter );
                        xAxis.setTextColor(color2Id);
                        xAxis.setTextSize(processorTextSize);
                        xAxis.setTypeface(lightTypeFace);
                        // Six labels are forced, evenly spaced across the visible x range, each
                        // text coming from timeFormatter.
                        xAxis.setLabelCount(6,true);
                        xAxis.setGranularity(1f);

                        xAxis.setGridLineWidth(1F);
                        xAxis.setAxisLineWidth(0F);

                        xAxis.setGridColor(colorId);
                        xAxis.setAxisLineColor(colorId);

                        YAxis axisLeft  = temperatureChart.getAxisLeft();

                        axisLeft.setValueFormatter( temperatureFormatter );
                        axisLeft.setTextColor(color2Id);
                        axisLeft.setTextSize(processorTextSize2);
                        axisLeft.setTypeface(lightTypeFace);
                        axisLeft.setGranularity(0.1f);
                        // The left axis starts at 0 °C with 20 percent headroom above the highest
                        // line.
                        axisLeft.setAxisMinimum(0f);

                        axisLeft.setSpaceTop(20f);

                        axisLeft.setGridLineWidth(1F);
                        axisLeft.setAxisLineWidth(0F);

                        axisLeft.setGridColor(colorId);
                        axisLeft.setAxisLineColor(colorId);

                        // The right axis draws no labels or grid lines, but its minimum and
                        // headroom match the left one.
                        YAxis axisRight = temperatureChart.getAxisRight();

                        axisRight.setDrawLabels(false);
                        axisRight.setDrawGridLines(false);
                        axisRight.setAxisMinimum(0f);

                        axisRight.setSpaceTop(20f);

                        axisRight.setGridLineWidth(0F);
                        axisRight.setAxisLineWidth(0F);

                        axisRight.setGridColor(colorId);
                        axisRight.setAxisLineColor(colorId);

                        Description description = temperatureChart.getDescription();

                        description.setEnabled(false);

                        Legend legend = temperatureChart.getLegend();

                        legend.setEnabled(false);
                }

                // Horizontal card list for full-screen mode, starting empty; setToolsEnabled and
                // populateTemperatureEntries run again below now that the adapter exists, which
                // gives it its first cards. Change animations are turned off.
                LinearLayoutManager layoutManager = new LinearLayoutManager( getHomeActivity() );

                layoutManager.setOrientation( RecyclerView.HORIZONTAL );

                horizontalRecyclerView.setLayoutManager( layoutManager );

                horizontalAdapter = new TemperatureHorizontalAdapter( getHomeActivity() , new ArrayList<TemperatureEntry>( 0 ) , this );

                horizontalRecyclerView.setAdapter( horizontalAdapter );

                horizontalRecyclerView.enableChangeAnimations(false);

                // The vertical list container gets a TemperatureLayoutListener for this fragment
                // on each global layout pass.
                verticalListContainer.getViewTreeObserver().addOnGlobalLayoutListener( new TemperatureLayoutListener(this) );

                //-----------------------------------------------------------------------------------------------------------------------------------

               initViewColors();

               // Applies the edit rules for the connection state currently held in the cache.
               setPrinterState( Printoid.getCache().getConnection().getCurrent().getState());

                //-----------------------------------------------------------------------------------------------------------------------------------

                resetPlotButton.setOnClickListener( this );
                extendPlotButton.setOnClickListener( this );
                extrudeButton.setOnClickListener(this);
                retractButton.setOnClickListener(this);

                headSpinner.setOnItemSelectedListener(this);
                extruderSpinner.setOnItemSelectedListener(this);

                headTargetInput.setOnFocusChangeListener(this);
                bedTargetInput.setOnFocusChangeListener(this);
                chamberTargetInput.setOnFocusChangeListener(this);
                headOffsetInput.setOnFocusChangeListener(this);
                bedOffsetInput.setOnFocusChangeListener(this);
                chamberOffsetInput.setOnFocusChangeListener(this);
                extruderDistanceInput.setOnFocusChangeListener(this);

                headTargetInput.setOnEditorActionListener(this);
                bedTargetInput.setOnEditorActionListener(this);
                chamberTargetInput.setOnEditorActionListener(this);
                headOffsetInput.setOnEditorActionListener(this);
                bedOffsetInput.setOnEditorActionListener(this);
                chamberOffsetInput.setOnEditorActionListener(this);

                extruderDistanceInput.addTextChangedListener(this);

                // The theme is applied from rootView after every view is bound and configured.
                ThemeManager.applyTheme(getHomeActivity(),rootView,AppConfig.getThemeIndex());

                //-----------------------------------------------------------------------------------------------------------------------------------

                final boolean fullScreen      = this.fullScreen;
                // The fullScreen field is read as set before this view was created.
                final boolean hotBedEnabled   = ServerConfig.isEnableHotBed();
                final boolean chamberEnabled  = ServerConfig.isEnableChamber();
                // Two different counts: getExtrudersCount sizes the extruder spinner, while
                // getExtruderNozzleCount drives the cards, head spinner and nozzle icon.
                final int  nozzlesCount  = ServerConfig.getExtrudersCount();
                final int  extruderCount = ServerConfig.getExtruderNozzleCount();

                // Full screen shows the tools panel and horizontal cards; otherwise only the
                // vertical card list, switched through the parents of the recycler views.
                toolsContainer.setVisibility(fullScreen ? View.VISIBLE : View.GONE);

                ((View)verticalRecyclerView.getParent()).setVisibility( fullScreen ? View.GONE    : View.VISIBLE );
                ((View)horizontalRecyclerView.getParent()).setVisibility( fullScreen ? View.VISIBLE : View.GONE    );

                // Runs again now that the horizontal adapter exists, so that adapter receives its
                // cards.
                setToolsEnabled(extruderCount,hotBedEnabled,chamberEnabled,false);

                populateTemperatureEntries(extruderCount,hotBedEnabled,chamberEnabled,false);

                // Spinners and panel texts are only set up in full screen, where the tools panel
                // is visible.
                if(fullScreen)
                {
                        String[] temp = new String[ extruderCount ];

                        for(int i = 0; i < extruderCount; i++)
                        {
                                // Spinner labels are built from the heated_head string with the
                                // 1-based number, so tool 0 is passed 1.
                                temp[i] = getString( R.string.heated_head , (i + 1));
                        }

                        TextSpinnerAdapter adapter = new TextSpinnerAdapter( getHomeActivity() , temp  , getResources().getDimensionPixelSize(R.dimen.text_size_5) );

                        headSpinner.setAdapter(adapter);
                        // Spinner selection and selectedToolIndex both start at tool 0, so the
                        // icon and texts below match what the spinner shows.
                        headSpinner.setSelection(0);

                        selectedToolIndex = 0;

                        updateNozzleIcon( selectedToolIndex , ServerConfig.getExtruderNozzleCount() );
                        updateHeadText(Printoid.getCache().getPrinter().getTemperature().getCurrentFor(selectedToolIndex),Printoid.getCache().getPrinter().getTemperature().getTargetFor(selectedToolIndex));
                        updateOffsetText(Printoid.getCache().getPrinter().getTemperature().getOffsetFor(selectedToolIndex));

                        //--------------------------------------------------------
                        if(hotBedEnabled)
                        {
                                updateBedText(Printoid.getCache().getPrinter().getTemperature().getCurrentBed(),Printoid.getCache().getPrinter().getTemperature().getTargetBed());
                        }

                        if(chamberEnabled)
                        {
                                updateChamberText(Printoid.getCache().getPrinter().getTemperature().getCurrentChamber(),Printoid.getCache().getPrinter().getTemperature().getTargetChamber());
                        }

                        //--------------------------------------------------------

                        temp = new String[ nozzlesCount ];

                        for(int i = 0; i < nozzlesCount; i++)
                        {
                                temp[i] = getString(R.string.extruder, (i + 1));
                        }

                        TextSpinnerAdapter adapter2 = new TextSpinnerAdapter(getHomeActivity(), temp, getResources().getDimensionPixelSize(R.dimen.text_size_5));

                        extruderSpinner.setAdapter(adapter2);
                        extruderSpinner.setSelection(0);
                        selectedExtruderIndex = 0;

                        extruderIcon.setImageResource(R.drawable.ic_extrude);

                        // Starts from the stored extrusion length, the same value extrudeOrRetract
                        // falls back to.
                        updateExtrusionText( ServerConfig.getExtrusionLength() );
                }

                //-----------------------------------------------------------------------------------------------------------------------------------

                final int transparent = ContextCompat.getColor( getHomeActivity() , android.R.color.transparent );

                // Hints stay invisible until a field gains focus, when onFocusChange gives them
                // the hint colour.
                headTargetInput.setHintTextColor(transparent);
                bedTargetInput.setHintTextColor(transparent);
                chamberTargetInput.setHintTextColor(transparent);
                headOffsetInput.setHintTextColor(transparent);
                bedOffsetInput.setHintTextColor(transparent);
                chamberOffsetInput.setHintTextColor(transparent);

                // Only one pending selection is acted on, head first; the saved head position
                // doubles as the spinner index.
                if(pendingHeadSelection != -1)
                {
                        headSpinner.setSelection(pendingHeadSelection);

                        // Open the keyboard for the head.
                        VirtualKeyboardTool.startKeyboard(getContext(), headTargetInput);
                }
                else if(pendingBedSelection != -1)
                {
                        // Open the keyboard for the bed.
                        VirtualKeyboardTool.startKeyboard(getContext(), bedTargetInput);
                }
                else if(pendingChamberSelection != -1)
                {
                    // Open the keyboard for the chamber.
                    VirtualKeyboardTool.startKeyboard(getContext(), chamberTargetInput);
                }

                // Cleared in every case, so a later view creation does not reopen a keyboard.
                pendingHeadSelection = -1;
                pendingBedSelection = -1;
                pendingChamberSelection = -1;
        }

        /**
         * Sets up state that outlives the view: vibration, the trim limits, the empty timestamp
         * list appendSample needs, and both colour arrays that populateTemperatureEntries reads.
         */
        @Override
        public void onCreate( @Nullable Bundle savedInstanceState)
        {
                super.onCreate(savedInstanceState);

                //----------------------------------------------------------
                vibration              = new Vibration( getHomeActivity() );
                maxHistoricEntries     = getResources().getInteger( R.integer.max_temperature_historic_entries );
                maxHistoricTimeMs      = getResources().getInteger( R.integer.max_temperature_historic_time_ms );

                //----------------------------------------------------------
                sampleTimestamps       = new ArrayList<>();

                //----------------------------------------------------------
                loadCurrentColors(AppConfig.isEnableRedGreenWeakness());

                if(!AppConfig.isEnableRedGreenWeakness())
                {
                        // Nothing to do for now.
                }

                loadTargetColors();
        }

                /**
                 * Each tap vibrates, then is matched against the four buttons: reset replays the
                 * cached reading, the plot button asks for the other display mode, and extrude and
                 * retract both use the selected extruder.
                 */
                @Override
                public void onClick(View source)
                {
                        vibration.normal();

                        if (source.equals(resetPlotButton))
                        {
                                resetPlot(true);
                        }
                        else if (source.equals(extendPlotButton))
                        {
                                // Passes the opposite of the local flag to the fragments manager.
                                getHomeActivity().getFragments().switchTemperatureFullScreen(!fullScreen ,false);
                        }
                        else if (source.equals(extrudeButton))
                        {
                                extrudeOrRetract(this.selectedExtruderIndex,true);
                        }
                        else if (source.equals(retractButton))
                        {
                                extrudeOrRetract(this.selectedExtruderIndex,false);
                        }
                }

                /**
                 * Head spinner changes move the head panel to the chosen tool: index, icon and
                 * text from the cached temperature. Extruder spinner changes only store the index
                 * for the next extrude or retract.
                 */
                @Override
                public void onItemSelected(AdapterView<?> parent, View source, int position, long id)
                {
                        if (parent.equals(headSpinner))
                        {
                                this.selectedToolIndex = position;

                                updateNozzleIcon( position , ServerConfig.getExtruderNozzleCount() );

                                // The offset text is not refreshed here; setOffsets writes it for
                                // the newly selected tool on its next call.
                                updateHeadText(Printoid.getCache().getPrinter().getTemperature().getCurrentFor(this.selectedToolIndex),Printoid.getCache().getPrinter().getTemperature().getTargetFor(this.selectedToolIndex));
                        }
                        else if (parent.equals(extruderSpinner))
                        {
                                this.selectedExtruderIndex = position;

                                // Both branches of the icon choice below name the same drawable.
                                int extruderCount = ServerConfig.getExtrudersCount();

                                extruderIcon.setImageResource( extruderCount == 1 ? R.drawable.ic_extrude : R.drawable.ic_extrude );
                        }
                }

                @Override
                public void onNothingSelected(AdapterView<?> parent)
                {
                }

                /**
                 * Shows an input's hint, which holds the current target or offset, only while it
                 * has focus, with the colour matched to the theme; other views are ignored.
                 */
                @Override
                public void onFocusChange(View source, boolean hasFocus)
                {
                        // The transparent colour is also passed through the theme lookup, like the
                        // hint colour.
                        final int focusColor   = hasFocus ? R.color.text_hint_light : android.R.color.transparent;
                        final int selectedColor = ThemeManager.getColorEquivalence(getHomeActivity(), focusColor, AppConfig.getThemeIndex());

                        if (source instanceof EditText)
                        {
                                ((EditText) source).setHintTextColor(selectedColor);
                        }
                }

                /**
                 * Sends the value on the keyboard send action and clears the field. Empty input
                 * keeps the keyboard open. Non-numeric text is not sent, and the keyboard opens
                 * again on the cleared field.
                 */
                @Override
                public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent)
                {
                        // Only the send action is handled; other actions return false and are left
                        // to the system.
                        if (actionId == EditorInfo.IME_ACTION_SEND)
                        {
                                try
                                {
                                if (textView.equals(headTargetInput))
                                {
                                        String toSet = headTargetInput.getText().toString().trim();

                                        if(TextUtils.isEmpty(toSet))
                                        {
                                                // Continue displaying the keyboard blank!
                                                VirtualKeyboardTool.startKeyboard(getHomeActivity(),headTargetInput);
                                        }
                                        else
                                        {
                                                // Stop the keyboard.
                                                VirtualKeyboardTool.stopKeyboard(getHomeActivity(),headTargetInput);

                                                // Clear input.
                                                headTargetInput.setText( "" );

                                                // Sends to the tool selected at this moment: typing
                                                // 215 calls setToolTargetAsync with
                                                // selectedToolIndex and 215.0.
                                                PrinterToolService.setToolTargetAsync(selectedToolIndex , Double .parseDouble( toSet ));
                                        }
                                }
                                else if (textView.equals(headOffsetInput))
                                {
                                        String toOffset = headOffsetInput.getText().toString().trim();

                                        if(TextUtils.isEmpty(toOffset))
                                        {
                                                // Continue displaying the keyboard blank!
                                                VirtualKeyboardTool.startKeyboard(getHomeActivity(),headOffsetInput);
                                        }
                                        else
                                        {
                                                // Stop the keyboard.
                                                VirtualKeyboardTool.stopKeyboard(getHomeActivity(),headOffsetInput);

                                                // Clear input.
                                                headOffsetInput.setText( "" );

                                                // Offsets may be negative: typing -5 sends -5.0 for
                                                // the selected tool.
                                                PrinterToolService.setToolOffsetAsync(selectedToolIndex , Double .parseDouble( toOffset ));
                                        }
                                }
                                else if (textView.equals(bedTargetInput))
                                {
                                        String toSet = bedTargetInput.getText().toString().trim();

                                        if(TextUtils.isEmpty(toSet))
                                        {
                                                // Continue displaying the keyboard blank!
                                                VirtualKeyboardTool.startKeyboard(getHomeActivity(),bedTargetInput);
                                        }
                                        else
                                        {
                                                // Stop the keyboard.
                                                VirtualKeyboardTool.stopKeyboard(getHomeActivity(),bedTargetInput);

                                                // Clear input.
                                                bedTargetInput.setText( "" );

                                                // Bed target and offset go through PrinterBedService
                                                // with no tool index.
                                                PrinterBedService.setBedTargetAsync(Double .parseDouble( toSet ));
                                        }
                                }
                                else if (textView.equals(bedOffsetInput))
                                {
                                        String toOffset = bedOffsetInput.getText().toString().trim();

                                        if(TextUtils.isEmpty(toOffset))
                                        {
                                                // Continue displaying the keyboard blank!
                                                VirtualKeyboardTool.startKeyboard(getHomeActivity(),bedOffsetInput);
                                        }
                                        else
                                        {
                                                // Stop the keyboard.
                                                VirtualKeyboardTool.stopKeyboard(getHomeActivity(),bedOffsetInput);

                                                // Clear input.
                                                bedOffsetInput.setText( "" );

                                                PrinterBedService.setBedOffsetAsync(Double .parseDouble( toOffset ));
                                        }
                                }
                                else if (textView.equals(chamberTargetInput))
                                {
                                    String toSet = chamberTargetInput.getText().toString().trim();

                                    if(TextUtils.isEmpty(toSet))
                                    {
                                        // Continue displaying the keyboard blank!
                                        VirtualKeyboardTool.startKeyboard(getHomeActivity(),chamberTargetInput);
                                    }
                                    else
                                    {
                                        // Stop the keyboard.
                                        VirtualKeyboardTool.stopKeyboard(getHomeActivity(),chamberTargetInput);

                                        // Clear input.
                                        chamberTargetInput.setText( "" );

                                        // Chamber target and offset go through
                                        // PrinterChamberService in the same way.
                                        PrinterChamberService.setChamberTargetAsync(Double .parseDouble( toSet ));
                                    }
                                }
                                else if (textView.equals(chamberOffsetInput))
                                {
                                    String toOffset = chamberOffsetInput.getText().toString().trim();

                                    if(TextUtils.isEmpty(toOffset))
                                    {
                                        // Continue displaying the keyboard blank!
                                        VirtualKeyboardTool.startKeyboard(getHomeActivity(),chamberOffsetInput);
                                    }
                                    else
                                    {
                                        // Stop the keyboard.
                                        VirtualKeyboardTool.stopKeyboard(getHomeActivity(),chamberOffsetInput);

                                        // Clear input.
                                        chamberOffsetInput.setText( "" );

                                        PrinterChamberService.setChamberOffsetAsync(Double .parseDouble( toOffset ));
                                    }
                                }

                                }
                                catch (NumberFormatException exception)
                                {
                                        // Start the keyboard to let the user choose another value...
                                        VirtualKeyboardTool.startKeyboard(getHomeActivity(), (EditText) textView);
                                }

                                // The send action is consumed even when the field was empty or the
                                // value invalid.
                                return true;
                        }

                        return false;
                }

        @Override public void beforeTextChanged(CharSequence source, int start, int count, int after) {}
        /**
         * Previews the typed length in the extrusion text as the user types; empty text, decimals
         * or other non-integer text leave the previous text shown.
         */
        @Override public void onTextChanged(CharSequence source, int start, int before, int count)
        {
                String toExtrude = source.toString().trim();

                if(!TextUtils.isEmpty(toExtrude))
                {
                        try
                        {
                                // A value of 0 or below previews as off, matching
                                // updateExtrusionText.
                                final int extrusion = Integer.parseInt(toExtrude);

                                updateExtrusionText( extrusion );
                        }
                        catch (NumberFormatException exception)
                        {
                                // Ignore values that are not a valid number.
                        }
                }
        }

                @Override public void afterTextChanged(Editable source)   {}

    /**
     * Remembers the tapped card by type, then asks for the other display mode; the next
     * onViewCreated reads the pending value once and opens that field's keyboard. A card of
     * another type records nothing but still switches.
     */
    @Override
    public void onTemperatureCardClicked(@NonNull TemperatureEntry entry, int position)
    {
        vibration.normal();

        // Save the selected board we want to edit!
        if( entry.getType() == Type.HEAD)
        {
            // The card position equals the tool index, since heads lead the card list.
            pendingHeadSelection = position;
        }
        else if( entry.getType() == Type.BED)
        {
            pendingBedSelection  = position;
        }
        else if( entry.getType() == Type.CHAMBER)
        {
            pendingChamberSelection = position;
        }

        // Passes the opposite of the local flag, as the plot button does.
        getHomeActivity().getFragments().switchTemperatureFullScreen(!fullScreen,false);
    }

}
