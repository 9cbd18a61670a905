/*
 * Builds every row as a plain TextView in code and reuses convertView when it already is one;
 * group rows are indented 30 design pixels and child rows 70. Child lists are looked up in
 * mArrayChild by the group's title string, so the map's keys must equal the entries of the group
 * list. The chosen group and child positions are fixed at construction, so moving the highlight
 * takes a new adapter.
 */
package kr.co.evnoto.wallpadhomectrl;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseExpandableListAdapter;
import android.widget.TextView;

import java.util.List;
import java.util.Map;

import kr.co.evnoto.wallpadsupport.WpadScale;

/**
 * Side-menu adapter: one row per group (e.g. "우리집제어") and one row per device name under it,
 * the device of the current screen marked. A tap on a device sends the "MENU_EVENT" broadcast
 * with the int extras "groupPosition" and "childPosition", which MainActivity's receiver turns
 * into the screen switch.
 */
public class Menu_AdptMain extends BaseExpandableListAdapter {
	private final static String TAG = "Menu_AdptMain";

	private final Context mContext;
	private final List<String> mArrayGroup;
	private final Map<String, ? extends List<String>> mArrayChild;
	/**
	 * Position of the current screen's entry; only the child row matching both values is
	 * highlighted.
	 */
	private final int mChosenGroup;
	private final int mChosenChild;

	public Menu_AdptMain(MainActivity activity, List<String> arrayGroup, Map<String, ? extends List<String>> arrayChild, int chosenGroup, int chosenChild) {
		mContext = activity;
		mArrayGroup = arrayGroup;
		mArrayChild = arrayChild;
		mChosenGroup = chosenGroup;
		mChosenChild = chosenChild;
	}

	@Override
	public int getGroupCount() {
		return mArrayGroup.size();
	}

	@Override
	public int getChildrenCount(int groupPosition) {
		// A group whose title has no entry in the map shows no children instead of failing.
		List<String> child = mArrayChild.get(mArrayGroup.get(groupPosition));
		return child == null ? 0 : child.size();
	}

	@Override
	public Object getGroup(int groupPosition) {
		return mArrayGroup.get(groupPosition);
	}

	@Override
	public Object getChild(int groupPosition, int childPosition) {
		return mArrayChild.get(mArrayGroup.get(groupPosition)).get(childPosition);
	}

	@Override
	public long getGroupId(int groupPosition) {
		return groupPosition;
	}

	@Override
	public long getChildId(int groupPosition, int childPosition) {
		// The child position alone, so child ids repeat from group to group.
		return childPosition;
	}

	@Override
	public boolean hasStableIds() {
		return true;
	}

	@Override
	public boolean isChildSelectable(int groupPosition, int childPosition) {
		return true;
	}

	// 메뉴 항목 한 줄 (460 x 90, 흰 글씨)
	private TextView makeRow(View convertView, String text, int leftPadding) {
		TextView row = (convertView instanceof TextView) ? (TextView) convertView : new TextView(mContext);
		// Design sizes go through WpadScale, so 90 is the row height on the 800-tall panel and is
		// scaled to the real screen.
		row.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, WpadScale.getHeight(90)));
		row.setGravity(Gravity.CENTER_VERTICAL);
		row.setPadding(WpadScale.getWidth(leftPadding), 0, 0, 0);
		// Pixel units, so the size given by WpadScale is used without a further density change.
		row.setTextSize(TypedValue.COMPLEX_UNIT_PX, WpadScale.getHeight(36));
		// Resetting the colour on every bind keeps a reused row that was highlighted from keeping
		// its orange text.
		row.setTextColor(Color.WHITE);
		row.setText(text);
		return row;
	}

	@Override
	public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
		TextView row = makeRow(convertView, mArrayGroup.get(groupPosition), 30);
		row.setBackgroundColor(Color.rgb(0x30, 0x30, 0x30));
		return row;
	}

	@Override
	public View getChildView(final int groupPosition, final int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
		TextView row = makeRow(convertView, (String) getChild(groupPosition, childPosition), 70);

		// 현재 화면의 항목 표시
		if (groupPosition == mChosenGroup && childPosition == mChosenChild) {
			row.setBackgroundColor(Color.rgb(0x1E, 0x3C, 0x5A));
			row.setTextColor(Color.parseColor("#ff7d00"));
		} else {
			// The else branch is needed because a recycled row may still carry the highlight
			// background.
			row.setBackgroundColor(Color.BLACK);
		}

		// A new listener is set on every bind, so a reused row sends the positions of its current
		// place.
		row.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Log.i(TAG, "[onClick] groupPosition :" + groupPosition + ", childPosition :" + childPosition);
				Intent intent = new Intent("MENU_EVENT");
				intent.putExtra("groupPosition", groupPosition);
				intent.putExtra("childPosition", childPosition);
				mContext.sendBroadcast(intent);
			}
		});
		return row;
	}
}
