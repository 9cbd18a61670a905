/*
 * Builds a fixed grid of eight grade columns and three reading rows for the air quality sensor,
 * marks the cell that matches each current reading, and sums up the worst of the three. The
 * constructor loads the device, creates every view, draws once from mAirQualityData and then
 * starts the device. Device_Refresh replaces mAirQualityData with the API's data. Draw_Update
 * reads each row's level and figure from that data and picks a step for it through getStep and
 * STEP_LIMIT. The headline uses the highest step among the rows that have a reading.
 */
package kr.co.evnoto.wallpadhomectrl.screen.screen_airquality;

import android.content.Context;
import android.graphics.Color;
import android.widget.RelativeLayout;

import com.artncore.commons.DataClasses;
import com.artncore.wallpadapi.AirQualitySensorAPI;
import com.artncore.wallpadapi.WallPadAPI;

import kr.co.evnoto.wallpadhomectrl.R;
import kr.co.evnoto.wallpadhomectrl.declare.Common;
import kr.co.evnoto.wallpadhomectrl.declare.ID;
import kr.co.evnoto.wallpadhomectrl.screen.DeviceScreen;
import kr.co.evnoto.wallpadsupport.WpadImageView;
import kr.co.evnoto.wallpadsupport.WpadTextView;

/**
 * Indoor environment screen "실내환경 정보" (1092, ids from ID.DustInfoScreenID, BASE 8000), opened
 * from the menu and from AirQualityMainScreen. It shows the air quality sensor's dust, fine dust and
 * CO2 readings against the eight-step grade table, with the step of each reading marked. Mode 0
 * reads AirQualitySensorAPI and redraws on its change broadcast; mode 1 shows sample readings.
 */
public class DustInfoScreen extends DeviceScreen<AirQualitySensorAPI> {
    /**
     * Starts as an empty AirQualityData so the first Draw_Update has fields to read before any
     * refresh; Device_Refresh later swaps in the API's object.
     */
    private DataClasses.AirQualityData mAirQualityData = new DataClasses.AirQualityData();

    private final static String[] STEP_NAME = {"최고좋음", "좋음", "양호", "보통", "나쁨", "상당히 나쁨", "매우 나쁨", "최악"};
    /**
     * Indexed in step with STEP_NAME, so column k shows face k above name k.
     */
    private final static int[] FACE_IMAGE = {R.drawable.air_quality8_best, R.drawable.air_quality8_good, R.drawable.air_quality8_fine,
            R.drawable.air_quality8_normal, R.drawable.air_quality8_bad, R.drawable.air_quality8_quite_bad,
            R.drawable.air_quality8_worse, R.drawable.air_quality8_worst};
    /** Upper bound of steps 0 to 6 per row (dust, fine dust, CO2); above the last is step 7. */
    private final static int[][] STEP_LIMIT = {{15, 30, 40, 50, 75, 100, 150}, {8, 15, 20, 25, 37, 50, 75},
            {450, 600, 700, 1000, 1500, 2000, 3000}};
    private final static String[] ROW_NAME = {"미세먼지", "초미세먼지", "CO\u2082"};
    private final static String[] ROW_UNIT = {"㎍/m\u00B3", "㎍/m\u00B3", "ppm"};
    /**
     * Yellow marks the cell that holds the current reading; grey is used for every other cell and
     * for the sub-explanation.
     */
    private final static int COLOR_NOW = Color.rgb(255, 214, 0);
    private final static int COLOR_STEP = Color.rgb(200, 200, 200);

    private WpadImageView Background;
    private WpadTextView MainExplainText;
    private WpadTextView SubExplainText;
    private WpadTextView StepTitleText;
    private WpadImageView[] Face = new WpadImageView[8];
    private WpadTextView[] StepText = new WpadTextView[8];
    private WpadTextView[] RowText = new WpadTextView[3];        // TEXT_DUST, TEXT_FINEDUST, TEXT_CO2
    private WpadTextView[][] GradeText = new WpadTextView[3][8]; // TEXT_DUST_BEST ... TEXT_CO2_WORST

    public DustInfoScreen(Context context, RelativeLayout layout, WallPadAPI wpapi, int mode) {
        super(context, layout, "DustInfoScreen", ID.DustInfoScreenID.DustInfoScreen, mode);
        Device_Load(wpapi);

        DebugLogOutput("[Create] - Step3 : Image & Text Create");
        Background = new WpadImageView(context, 0, 1280, 690, R.drawable.bg_body, 0, 8100);
        ViewRegistration(layout, Background, Common.ImgPosion.GetX(0), Common.ImgPosion.GetY(110));

        // Gravity 8388611 is START, so the explanation lines are left-aligned; colour -1 is opaque
        // white.
        MainExplainText = new WpadTextView(context, false, 1200, 50, 8388611, -1, 36, true, 8325);
        ViewRegistration(layout, MainExplainText, Common.ImgPosion.GetX(40), Common.ImgPosion.GetY(130));

        SubExplainText = new WpadTextView(context, false, 1200, 40, 8388611, COLOR_STEP, 24, false, 8326);
        ViewRegistration(layout, SubExplainText, Common.ImgPosion.GetX(40), Common.ImgPosion.GetY(185));

        StepTitleText = new WpadTextView(context, false, 200, 50, 17, -1, 28, true, 8324);
        ViewRegistration(layout, StepTitleText, Common.ImgPosion.GetX(40), Common.ImgPosion.GetY(285));
        StepTitleText.setText("단계");

        for (int k = 0; k < 8; k++) {
            // Columns are 125 wide starting at 240, so column 7 spans 1115 to 1240; the 90-wide
            // face is shifted by 17 to sit near the column's middle.
            int x = 240 + k * 125;
            Face[k] = new WpadImageView(context, 0, 90, 90, FACE_IMAGE[k], 0, 8101 + k);
            ViewRegistration(layout, Face[k], Common.ImgPosion.GetX(x + 17), Common.ImgPosion.GetY(240));
            StepText[k] = new WpadTextView(context, false, 125, 35, 17, -1, 22, true, 8330 + k);
            ViewRegistration(layout, StepText[k], Common.ImgPosion.GetX(x), Common.ImgPosion.GetY(335));
            StepText[k].setText(STEP_NAME[k]);
        }

        for (int r = 0; r < 3; r++) {
            int y = 400 + r * 100;
            RowText[r] = new WpadTextView(context, false, 200, 90, 17, -1, 26, true, 8327 + r);
            ViewRegistration(layout, RowText[r], Common.ImgPosion.GetX(40), Common.ImgPosion.GetY(y));
            for (int k = 0; k < 8; k++) {
                // View ids are 8300 + r*8 + k, giving 8300 to 8323 for the 24 cells, just below
                // StepTitleText's 8324.
                GradeText[r][k] = new WpadTextView(context, false, 125, 90, 17, COLOR_STEP, 24, false, 8300 + r * 8 + k);
                ViewRegistration(layout, GradeText[r][k], Common.ImgPosion.GetX(240 + k * 125), Common.ImgPosion.GetY(y));
                // Each cell starts one above the previous limit, so dust column 1 reads "16~30"
                // and the last column reads "151~" with no upper bound.
                int from = (k == 0) ? 0 : STEP_LIMIT[r][k - 1] + 1;
                GradeText[r][k].setText(k < 7 ? from + "~" + STEP_LIMIT[r][k] : from + "~");
            }
        }

        DebugLogOutput("[Create] - Step4 : Draw_Update");
        Draw_Update();
        Device_Start(false);
    }

    /** The step (0 to 7) of value in row r, or -1 when the sensor gave no reading (level -1, or no level yet). */
    private int getStep(int r, byte level, double value) {
        // A level of zero or below counts as no reading, whatever the figure; the row then shows
        // "정보없음" and no cell is marked.
        if (level <= 0) return -1;
        // Limits are inclusive and compared as doubles: dust 30 is step 1, but 30.5 is step 2, so
        // a value that falls between the printed whole-number ranges goes to the higher step.
        for (int k = 0; k < 7; k++) {
            if (value <= STEP_LIMIT[r][k]) return k;
        }
        return 7;
    }

    /** Marks the step of each reading and writes the readings and the explanation. */
    @Override
    protected void Draw_Update() {
        byte[] levels = {mAirQualityData.device.hLevel_PM10, mAirQualityData.device.hLevel_PM2p5, mAirQualityData.device.hLevel_CO2};
        double[] values = {mAirQualityData.device.dFigure_PM10, mAirQualityData.device.dFigure_PM2p5, mAirQualityData.device.dFigure_CO2};
        // Starting at -1 means a row without a reading never raises worst; if no row has a
        // reading, it stays -1 and the no-information texts are shown.
        int worst = -1;
        for (int r = 0; r < 3; r++) {
            int step = getStep(r, levels[r], values[r]);
            if (step > worst) worst = step;
            // The figure is rounded for display, so 449.6 ppm shows as 450ppm while its step still
            // comes from 449.6, which is step 0.
            RowText[r].setText(ROW_NAME[r] + "\n" + (step < 0 ? "정보없음" : String.format("%.0f", values[r]) + ROW_UNIT[r]));
            // Every cell in the row is recoloured on each draw, which clears the previous marker;
            // when step is -1, no cell matches.
            for (int k = 0; k < 8; k++) GradeText[r][k].setTextColor(k == step ? COLOR_NOW : COLOR_STEP);
        }
        if (worst < 0) {
            MainExplainText.setText("실내환경 정보가 없습니다.");
            SubExplainText.setText("공기질 센서의 측정값을 받지 못했습니다.");
        } else {
            MainExplainText.setText("현재 실내 공기는 '" + STEP_NAME[worst] + "' 단계입니다.");
            // Steps 4 and above, "나쁨" to "최악", get the ventilation advice; steps 0 to 3 get the
            // comfortable message.
            SubExplainText.setText(worst >= 4 ? "환기를 하거나 공기청정기를 가동해 주세요." : "쾌적한 실내 환경입니다.");
        }
    }

    @Override
    protected void SampleData_Load() {
        // All three levels are above zero, so every row counts as a reading: dust 30 is step 1,
        // fine dust 15 is step 1 and CO2 450 is step 0, so the headline shows "좋음" with the
        // comfortable message.
        mAirQualityData.device.hLevel_PM10 = 2;
        mAirQualityData.device.hLevel_PM2p5 = 18;
        mAirQualityData.device.hLevel_CO2 = 34;
        mAirQualityData.device.dFigure_PM10 = 30.0;
        mAirQualityData.device.dFigure_PM2p5 = 15.0;
        mAirQualityData.device.dFigure_CO2 = 450.0;
    }

    @Override
    protected AirQualitySensorAPI Device_Controller(WallPadAPI wpapi) {
        return wpapi.Get_SensorAp_API();
    }

    @Override
    protected int Device_Refresh(boolean RealUpdate, byte idx) {
        // A negative result is returned at once, leaving mAirQualityData with the previous data.
        int ret = api.Refresh(RealUpdate);
        if (ret < 0) return ret;
        // The assignment shares api's object reference rather than copying its fields.
        mAirQualityData = api.mAirQualityData;
        DebugLogOutput(mAirQualityData.device.ToDebugString());
        return ret;
    }
}
