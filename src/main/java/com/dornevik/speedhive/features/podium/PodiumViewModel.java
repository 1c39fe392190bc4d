/*
 * Turns a session's classifications into the flat, mixed-type item list for the podium screen and
 * keeps the adapter for later sharing. The constructor emits an overall section and, when the
 * session has more than one class, one section per class. Each section may hold a top-three card,
 * a winner card and a best-lap card, separated by HeightSpacing items. sharePodiumImage later
 * finds the laid-out row for an item and captures its screenshot container through ShareHelper.
 */
package com.dornevik.speedhive.features.podium;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dornevik.mvvm.adapters.RecyclerViewAdapter;
import com.dornevik.mvvm.injects.ActivityComponent;
import com.dornevik.mvvm.viewmodels.ViewModel;
import com.dornevik.speedhive.R;
import com.dornevik.speedhive.managers.tracking.AnalyticsManager;
import com.dornevik.speedhive.models.eventresults.Event;
import com.dornevik.speedhive.models.eventresults.Session;
import com.dornevik.speedhive.models.eventresults.Sport;
import com.dornevik.speedhive.models.eventresults.sessions.BestLapField;
import com.dornevik.speedhive.models.eventresults.sessions.BestLaps;
import com.dornevik.speedhive.models.eventresults.sessions.Classification;
import com.dornevik.speedhive.models.eventresults.sessions.Classifications;
import com.dornevik.speedhive.models.podium.PodiumBestLap;
import com.dornevik.speedhive.models.podium.PodiumPosition;
import com.dornevik.speedhive.models.podium.PodiumTop3;
import com.dornevik.speedhive.utils.ui.ShareHelper;
import com.dornevik.speedhive.viewmodels.BaseRecyclerViewViewModel;
import com.dornevik.speedhive.viewmodels.HeightSpacing;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PodiumViewModel extends BaseRecyclerViewViewModel
{
	private PodiumAdapter mAdapter;

	public PodiumViewModel(PodiumAdapter adapter, ActivityComponent activityComponent, ViewModel.State viewModelState, Classifications classifications, Event event)
	{
		super(activityComponent, viewModelState);

		// With no rows nothing is built and mAdapter stays null, so getAdapter returns null and
		// sharing does nothing.
		if (classifications != null && classifications.rows != null && classifications.rows.size() > 0)
		{
			String overallClass = appContext.getString(R.string.overall);
			ArrayList<Object> items = new ArrayList<>();

			// A Boolean true goes first only for races that have a lap chart and are not RC car
			// events; when present, it shifts every later index by one.
			if (adapter.hasLapChart() && classifications.type.equalsIgnoreCase(Session.Type.RACE.toString()) && event.getSport() != Sport.RC_CAR)
			{
				items.add(true);
			}

			// The localized overall label serves both as the section header item and as the class
			// name on the overall cards.
			items.add(overallClass);

			// Top-three cards appear only for race, race merge and point merge sessions.
			if (classifications.type.equalsIgnoreCase(Session.Type.RACE.toString()) ||
				classifications.type.equalsIgnoreCase(Session.Type.RACE_MERGE.toString()) || classifications.type.equalsIgnoreCase(Session.Type.POINT_MERGE.toString()))
			{
				items.add(new HeightSpacing(appContext.getResources().getDimension(R.dimen.margin_l)));
				items.add(new PodiumTop3(classifications.rows, overallClass));
			}

			// The winner card uses whatever row comes first; the rows are not sorted here.
			Classification position1 = getClassificationsPosition1(classifications.rows);

			if (position1 != null)
			{
				PodiumPosition podiumPosition = new PodiumPosition(position1.startNumber, position1.name, overallClass);
				items.add(new HeightSpacing(appContext.getResources().getDimension(R.dimen.margin_l)));
				items.add(podiumPosition);
			}

			// Point merge sessions get no best-lap card.
			if (!classifications.type.equalsIgnoreCase(Session.Type.POINT_MERGE.toString()))
			{
				Classification linkedClassification = getClassificationBestLap(classifications, null);
				if (linkedClassification != null)
				{
					String lapTime = linkedClassification.bestTime;

					if (lapTime == null)
					{
						// Falls back from bestTime to overallBestTime, then to an empty string
						// when both are null.
						lapTime = linkedClassification.overallBestTime != null ? linkedClassification.overallBestTime : "";
					}

					PodiumBestLap podiumBestLap = new PodiumBestLap(lapTime, linkedClassification.startNumber, linkedClassification.name, overallClass);
					items.add(new HeightSpacing(appContext.getResources().getDimension(R.dimen.margin_l)));
					items.add(podiumBestLap);
				}
			}

			// Example for a race with a lap chart and two classes: true, Overall, spacing, top
			// three, spacing, winner, spacing, best lap, then the same header-and-cards run for
			// each class.
			if (classifications.classes.size() > 1)
			{
				HashMap<String, List<Classification>> resultsPerFilteredClass = new HashMap<>();
				for (int j = 0; j < classifications.rows.size(); j++)
				{
					// Rows without a result class are grouped under the empty string, which also
					// becomes that section's header.
					String resultClass = classifications.rows.get(j).getResultClass();
					if (resultClass == null)
						resultClass = "";

					if (!resultsPerFilteredClass.containsKey(resultClass))
					{
						resultsPerFilteredClass.put(resultClass, new ArrayList<>());
					}

					resultsPerFilteredClass.get(resultClass).add(classifications.rows.get(j));
				}

				// HashMap iteration order is not tied to row order, so the class sections can
				// appear in any order.
				for (Map.Entry<String, List<Classification>> resultPerFilteredClass : resultsPerFilteredClass.entrySet())
				{
					items.add(resultPerFilteredClass.getKey());

					if (classifications.type.equalsIgnoreCase(Session.Type.RACE.toString()) ||
						classifications.type.equalsIgnoreCase(Session.Type.RACE_MERGE.toString()) || classifications.type.equalsIgnoreCase(Session.Type.POINT_MERGE.toString()))
					{
						items.add(new HeightSpacing(appContext.getResources().getDimension(R.dimen.margin_l)));
						items.add(new PodiumTop3(resultPerFilteredClass.getValue(), resultPerFilteredClass.getKey()));
					}

					// Each class's winner is its first row in the original row order.
					position1 = getClassificationsPosition1(resultPerFilteredClass.getValue());
					if (position1 != null)
					{
						PodiumPosition podiumPosition = new PodiumPosition(position1.startNumber, position1.name, resultPerFilteredClass.getKey());
						items.add(new HeightSpacing(appContext.getResources().getDimension(R.dimen.margin_l)));
						items.add(podiumPosition);
					}

					if (!classifications.type.equalsIgnoreCase(Session.Type.POINT_MERGE.toString()))
					{
						// The lookup uses the class key, so the empty-string group only matches a
						// best-lap entry whose class is also empty.
						Classification linkedClassification = getClassificationBestLap(classifications, resultPerFilteredClass.getKey());
						if (linkedClassification != null)
						{
							String lapTime = linkedClassification.bestTime;
							if (lapTime == null)
							{
								lapTime = linkedClassification.overallBestTime != null ? linkedClassification.overallBestTime : "";
							}
							PodiumBestLap podiumBestLap = new PodiumBestLap(lapTime, linkedClassification.startNumber, linkedClassification.name, resultPerFilteredClass.getKey());
							items.add(new HeightSpacing(appContext.getResources().getDimension(R.dimen.margin_l)));
							items.add(podiumBestLap);
						}
					}
				}
			}

			mAdapter = adapter;
			mAdapter.setItems(items);
		}
	}

	private Classification getClassificationsPosition1(List<Classification> classifications)
	{
		if (classifications == null || classifications.size() == 0)
		{
			return null;
		}

		return classifications.get(0);
	}

	/**
	 * Resolves the best-lap holder to a row. A null class name uses the overall best-lap field;
	 * otherwise the first class entry matching case-insensitively is used. The result is the row
	 * whose position equals that entry's fieldFinishPosition. No match, or any exception (which is
	 * reported), gives null.
	 */
	private Classification getClassificationBestLap(Classifications classifications, String className)
	{
		if (classifications == null)
		{
			return null;
		}

		try
		{
			if (className != null)
			{
				BestLaps bestLaps = classifications.bestLaps;
				if (bestLaps != null && bestLaps.classes != null)
				{
					for (BestLapField field : bestLaps.classes)
					{
						// A null entry or null class is skipped and the search continues.
						if (field == null)
						{
							continue;
						}

						if (field.resultClass == null)
						{
							continue;
						}

						if (field.resultClass.equalsIgnoreCase(className))
						{
							// Scans all rows, not only that class's rows, comparing position with
							// fieldFinishPosition.
							for (Classification classification : classifications.rows)
							{
								if (classification.position == field.fieldFinishPosition)
								{
									return classification;
								}
							}
						}
					}
				}
			}
			else
			{
				if (classifications.bestLaps != null && classifications.bestLaps.field != null && classifications.rows != null)
				{
					for (Classification classification : classifications.rows)
					{
						if (classification.position == classifications.bestLaps.field.fieldFinishPosition)
						{
							return classification;
						}
					}
				}
			}
		}
		catch (Exception e)
		{
			AnalyticsManager.getInstance().trackException(getClass().getName(), e);
		}

		return null;
	}

	@Override
	protected RecyclerView.LayoutManager createLayoutManager()
	{
		return new LinearLayoutManager(appContext);
	}

	@Override
	protected RecyclerViewAdapter getAdapter()
	{
		return mAdapter;
	}

	/**
	 * Works only for an item whose row is currently laid out; an item not in the list, or one for
	 * which findViewByPosition returns null, is ignored.
	 */
	void sharePodiumImage(Object item)
	{
		if (getAdapter() == null || getAdapter().getItems() == null)
		{
			return;
		}

		int index = getAdapter().getItems().indexOf(item);

		if (index != -1 && layoutManager != null)
		{
			View row = layoutManager.findViewByPosition(index);
			if (row != null)
			{
				View containerView = row.findViewById(R.id.screenshotContainer);
				View shareButtonContainer = row.findViewById(R.id.shareButtonContainer);

				// Hide the share button so it is not part of the screenshot
				if (shareButtonContainer != null)
				{
					shareButtonContainer.setVisibility(View.INVISIBLE);
				}

				if (containerView != null)
				{
					ShareHelper.sharePodiumImage(containerView);
				}

				// Restored right after ShareHelper returns, so the button is hidden only for the
				// duration of that call.
				if (shareButtonContainer != null)
				{
					shareButtonContainer.setVisibility(View.VISIBLE);
				}
			}
		}
	}
}
