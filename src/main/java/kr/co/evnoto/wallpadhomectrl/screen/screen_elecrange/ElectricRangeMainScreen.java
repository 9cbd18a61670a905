/*
 * Shows an electric range's burners and switches them all off. The constructor loads the
 * controller through Device_Load, builds the fixed views and makes burner views only for burners
 * mData already reports, then draws and calls Device_Start. Draw_Update fills each burner's kind,
 * on/off, level and timer from mData and makes views for burners that appear later. Device_Refresh
 * takes the controller's data after a good refresh, and Device_Command sends all-off. In sample
 * mode SampleData_Load builds four burners, and Sample_Control zeroes every burner's level and
 * timer.
 */
package kr.co.evnoto.wallpadhomectrl.screen.screen_elecrange;

import android.content.Context;
import android.graphics.Color;
import android.widget.RelativeLayout;

import com.artncore.wallpadapi.ElectricRangeAPI;
import com.artncore.wallpadapi.WallPadAPI;

import kr.co.evnoto.wallpadhomectrl.R;
import kr.co.evnoto.wallpadhomectrl.declare.Common;
import kr.co.evnoto.wallpadhomectrl.declare.ID;
import kr.co.evnoto.wallpadhomectrl.screen.DeviceScreen;
import kr.co.evnoto.wallpadsupport.WpadImageView;
import kr.co.evnoto.wallpadsupport.WpadTextView;

/**
 * Electric range screen (1101, ids from ID.ElectricRangeMainScreenID, BASE 40000). It shows up to six
 * burners (kind, on/off, heat level, timer) and switches them all off with the all-off button; a
 * burner is turned on only at the range. Mode 0 works on ElectricRangeAPI and redraws on
 * BR_ELECTRIC_RANGE; mode 1 only shows sample data.
 */
public class ElectricRangeMainScreen extends DeviceScreen<ElectricRangeAPI> {
    /**
     * Cap on burners shown; the grid has room for six (3 columns, 2 rows).
     */
    private final static int MAX_BURNER = 6;
    /**
     * Display names indexed by Burner.Kind; a Kind outside 0..1 shows no name.
     */
    private final static String[] KIND_NAME = {"하이라이트", "인덕션"};

    /**
     * Null until a refresh or SampleData_Load sets it; Draw_Update does nothing while it is null.
     */
    private ElectricRangeAPI.Data mData = null;

    private WpadImageView Background;
    private WpadImageView RangeArea;
    private WpadTextView TitleText;
    private WpadTextView StatusText;
    private WpadTextView WarnText;

    private WpadImageView[] FireHole = new WpadImageView[MAX_BURNER];
    private WpadTextView[] KindText = new WpadTextView[MAX_BURNER];
    private WpadTextView[] OnOffText = new WpadTextView[MAX_BURNER];
    private WpadTextView[] LevelText = new WpadTextView[MAX_BURNER];
    private WpadTextView[] TimerText = new WpadTextView[MAX_BURNER];

    public ElectricRangeMainScreen(Context context, RelativeLayout layout, WallPadAPI wpapi, int Mode) {
        super(context, layout, "ElectricRangeMainScreen", ID.ElectricRangeMainScreenID.BR_ELECTRIC_RANGE, Mode);
        Device_Load(wpapi);

        DebugLogOutput("[Create] - Step3 : Image Create");
        Background = new WpadImageView(context, 0, 1280, 690, R.drawable.bg_body, 0, 40100);
        ViewRegistration(layout, Background, Common.ImgPosion.GetX(0), Common.ImgPosion.GetY(110));

        RangeArea = new WpadImageView(context, 0, 820, 534, R.drawable.bg_1, 0, 40101);
        ViewRegistration(layout, RangeArea, Common.ImgPosion.GetX(93), Common.ImgPosion.GetY(169));

        TitleText = new WpadTextView(context, false, 400, 50, 8388611, -1, 36, true, 40300);
        ViewRegistration(layout, TitleText, Common.ImgPosion.GetX(123), Common.ImgPosion.GetY(179));
        TitleText.setText("전기레인지");

        StatusText = new WpadTextView(context, false, 360, 50, 8388613, -1, 36, true, 40301);
        ViewRegistration(layout, StatusText, Common.ImgPosion.GetX(523), Common.ImgPosion.GetY(179));

        WarnText = new WpadTextView(context, false, 1094, 50, 17, Color.rgb(255, 101, 89), 24, false, 40356);
        ViewRegistration(layout, WarnText, Common.ImgPosion.GetX(93), Common.ImgPosion.GetY(725));
        WarnText.setText("안전을 위해 월패드에서는 전기레인지를 끄기만 할 수 있습니다.");

        // 화구 : 3열 2행, 있는 화구만 만든다.
        int nBurnerCnt = (mData == null) ? 0 : Math.min(mData.BurnerCnt, MAX_BURNER);
        // Burners beyond six are not shown; with no data yet, none are made here, and Draw_Update
        // creates them once data arrives.
        for (int i = 0; i < nBurnerCnt; i++) Burner_Create(i);

        CloseButton_Create(context, layout, 40210);    // 전체 끄기

        DebugLogOutput("[Create] - Step5 : Draw_Update");
        Draw_Update();
        Device_Start(true);
    }

    /** The views of burner i, at its place in the grid of 3 columns and 2 rows. */
    private void Burner_Create(int i) {
        Context context = getContext();
        RelativeLayout layout = getLayout();
        // Column is i % 3 and row is i / 3, with steps of 270 across and 237 down; burner 4 lands
        // at column 1, row 1, at x 383, y 466, and its other views are offset from that corner.
        int x = 113 + (i % 3) * 270;
        int y = 229 + (i / 3) * 237;
        // Each id is its group's base plus i; for example burner 4 uses 40314, 40204, 40334, 40344
        // and 40354.
        KindText[i] = new WpadTextView(context, false, 260, 30, 17, -1, 24, true, 40310 + i);
        ViewRegistration(layout, KindText[i], Common.ImgPosion.GetX(x), Common.ImgPosion.GetY(y));
        FireHole[i] = new WpadImageView(context, 0, 140, 140, R.drawable.btn_cooktop_power_off, 0, 40200 + i);
        ViewRegistration(layout, FireHole[i], Common.ImgPosion.GetX(x + 60), Common.ImgPosion.GetY(y + 32));
        OnOffText[i] = new WpadTextView(context, false, 130, 30, 17, -1, 24, true, 40330 + i);
        ViewRegistration(layout, OnOffText[i], Common.ImgPosion.GetX(x), Common.ImgPosion.GetY(y + 176));
        LevelText[i] = new WpadTextView(context, false, 130, 30, 17, -1, 24, true, 40340 + i);
        ViewRegistration(layout, LevelText[i], Common.ImgPosion.GetX(x + 130), Common.ImgPosion.GetY(y + 176));
        TimerText[i] = new WpadTextView(context, false, 260, 28, 17, Color.rgb(200, 200, 200), 20, false, 40350 + i);
        ViewRegistration(layout, TimerText[i], Common.ImgPosion.GetX(x), Common.ImgPosion.GetY(y + 206));
    }

    @Override
    protected void Sample_Control(int what, byte idx, int value) {
        // Ignores which control was asked for: every burner loses its level and timer, so the next
        // draw shows all off, as mode 0's all-off command does on the range.
        for (int i = 0; i < mData.BurnerCnt; i++) {
            mData.burner[i].Level = 0;
            mData.burner[i].TimerMin = 0;
        }
    }

    /** Draws the burners of mData; a burner that the range did not report at creation gets its views here. */
    @Override
    protected void Draw_Update() {
        if (mData == null) return;
        boolean bUsing = false;
        // Bounded by both the reported count and MAX_BURNER, so the six-slot view arrays are never
        // overrun.
        for (int i = 0; i < mData.BurnerCnt && i < MAX_BURNER; i++) {
            // A burner first reported after the constructor gets its views now.
            if (FireHole[i] == null) Burner_Create(i);
            ElectricRangeAPI.Data.Burner b = mData.burner[i];
            // A burner is on only with a level above 0, and one burner on makes the status 사용중.
            boolean bOn = b.Level > 0;
            if (bOn) bUsing = true;
            // The label is the 1-based number plus the kind name; for example Kind 1 at index 0
            // gives "1. 인덕션".
            KindText[i].setText((i + 1) + ". " + ((b.Kind >= 0 && b.Kind < KIND_NAME.length) ? KIND_NAME[b.Kind] : ""));
            FireHole[i].setImageResource(bOn ? R.drawable.btn_cooktop_power_on : R.drawable.btn_cooktop_power_off);
            OnOffText[i].setText(bOn ? "켜짐" : "꺼짐");
            LevelText[i].setText(bOn ? b.Level + "단" : "");
            // Level and timer show only while the burner is on, the timer only when above zero;
            // sample burner 3 (level 3, 15 min) shows 3단 and 타이머 15분.
            TimerText[i].setText((bOn && b.TimerMin > 0) ? "타이머 " + b.TimerMin + "분" : "");
        }
        StatusText.setText(bUsing ? "사용중" : "꺼짐");
    }

    @Override
    protected void SampleData_Load() {
        // Four sample burners: 1 and 3 are on (levels 5 and 3, the latter with a 15-minute timer)
        // and 2 and 4 are off, so the status reads 사용중.
        byte[] kinds = {1, 1, 0, 1};
        byte[] levels = {5, 0, 3, 0};
        int[] timers = {0, 0, 15, 0};
        mData = new ElectricRangeAPI.Data();
        mData.BurnerCnt = (byte) kinds.length;
        mData.burner = new ElectricRangeAPI.Data.Burner[kinds.length];
        for (int i = 0; i < kinds.length; i++) {
            mData.burner[i] = new ElectricRangeAPI.Data.Burner();
            mData.burner[i].Kind = kinds[i];
            mData.burner[i].Level = levels[i];
            mData.burner[i].TimerMin = timers[i];
        }
    }

    @Override
    protected ElectricRangeAPI Device_Controller(WallPadAPI wpapi) {
        return wpapi.Get_ElectricRangeController();
    }

    @Override
    protected int Device_Refresh(boolean RealUpdate, byte idx) {
        // On a failed refresh, mData keeps its previous value and the negative result is returned.
        int ret = api.Refresh(RealUpdate);
        if (ret < 0) return ret;
        // mData takes the controller's data object as it stands after the refresh.
        mData = api.data;
        for (byte i = 0; i < mData.BurnerCnt; i++) DebugLogOutput(mData.burner[i].ToDebugString(i));
        return ret;
    }

    @Override
    protected int Device_Command(int what, byte idx, int value) {
        // what, idx and value are not used; every command is all-off.
        return api.SetAllOff();
    }
}
