/*
 * Declares only compile-time constants for the home-control screens: int identifiers grouped per
 * screen into nested layout, image, text and button classes, plus String action names of the form
 * prefix + NAME(number). Each block adds offsets to its own BASE, commonly +1 layout, +100 image,
 * +200 button and +300 text, written in hex or decimal, and its action string usually carries that
 * BASE in decimal. Nothing holds state or runs code; every field is static final with a constant
 * initializer, so callers get the values inlined at compile time and may use them as switch
 * labels. BASE fields without public are package-private.
 */
package kr.co.evnoto.wallpadhomectrl.declare;

/**
 * Every member is a static nested class or a static constant, so nothing here needs an instance;
 * the class is final but keeps the default constructor Java supplies.
 */
public final class ID {

	/**
	 * Prefix for the action strings built below. It already ends in "BR_", so BR_ACTION_BASE +
	 * "LIGHT(" + 3000 + ")" gives "kr.co.evnoto.wallpadhomectrl.BR_LIGHT(3000)". An int joined
	 * to a String prints in decimal, so the number in an action is the decimal form of the hex
	 * BASE.
	 */
	public final static String BR_ACTION_BASE = "kr.co.evnoto.wallpadhomectrl.BR_";

	/**
	 * Public screen numbers. Most are the same int as the BASE of a block further down:
	 * LightHdcLivMainScreen is 0xBB8 = 3000 = LightHdcLivMainScreenID.BASE, and MainActivity is
	 * 0x3E8 = 1000 = main.BASE. A screen number and the start of its block's range therefore
	 * coincide. Each side is a separate literal, though, so changing one does not move the other;
	 * LightHdcLivPopupScreen is 3900 while LightHdcLivPopupScreenID.BASE is 3100.
	 */
	public final static class screen {
		/**
		 * Both this and the next name hold 0x7D00 = 32000, the BASE of KnxConcent. One switch over
		 * screen numbers cannot list both as case labels, and an == test against either succeeds
		 * for the same value.
		 */
		public final static int ConcentPopupScreenWithCutOffAPI = 0x00007D00; // 차단 API가 있는 콘센트 팝업
		public final static int ConcentKnxMainScreen = 0x00007D00; // KNX 콘센트 메인화면
		/**
		 * 0x9C40 = 40000, the BASE of ElectricRangeMainScreenID.
		 */
		public final static int ElectricRangeScreen = 0x00009C40; // 전기레인지..
		/**
		 * 0x1770 = 6000 = DoorLockMainScreenID.BASE, which is also the number in
		 * BR_DOORLOCK(6000).
		 */
		public final static int DoorLockMainScreen = 0x00001770; // 도어락 메인..
		/**
		 * 0x7530 = 30000. Both concentMain and ConcentEnergyMeterScreen use this as BASE, not the
		 * next constant's value.
		 */
		public final static int ConcentMainScreen = 0x00007530; // 콘센트 메인 화면
		/**
		 * 0x11170 = 70000. No BASE in this file has that value, and the class named
		 * ConcentEnergyMeterScreen starts at 30000, so this number does not fall at the start of
		 * any block's range.
		 */
		public final static int ConcentEnergyMeterScreen = 0x00011170; // 콘센트 에너지미터
		/**
		 * 0x80E8 = 33000 = KnxConcentRoomPopUp.BASE, the number inside its BR_ENERGYMETER action.
		 */
		public final static int ConcentKnxPopupScreen = 0x000080E8; // KNX 콘센트 팝업
		/**
		 * 0x79B0 = 31152 = ConcentPopup.BASE, so ConcentPopup.BR_CONCENT ends in (31152).
		 */
		public final static int ConcentPopupScreen = 0x000079B0; // 콘센트 팝업
		/**
		 * 0x11528 = 70952 = ConcentEnergyMeterPopupScreen.BASE. That class types its action number
		 * as a literal instead of joining BASE.
		 */
		public final static int ConcentEnergyMeterPopupScreen = 0x00011528; // 콘센트
																							// 실시간
																							// 제어
																							// 팝업
		public final static int GasMainScreen = 0x00001388; // 가스 메인화면
		/**
		 * 0x13EC = 5100 = CookTopConcentMainScreenID.BASE, only 100 above GasMainScreen (0x1388 =
		 * 5000). Because blocks add offsets of up to 300, Gas's button CLOSE (5200) equals
		 * CookTop's image BACKGROUND, and Gas's text TITLE (5300) equals CookTop's button CLOSE.
		 */
		public final static int CookTopConcentMainScreen = 0x000013EC; // 쿡탑 콘센트 메인화면
		/**
		 * The heating V1 numbers are 0x1B58 = 7000, 0x1C20 = 7200, 0x1BBC = 7100 and 0x1C84 =
		 * 7300. Only 7000 is a BASE below (heatingV1main); heatingV1Popup uses 0x1DB0 = 7600, the
		 * same as heatingV2Popup.
		 */
		public final static int HeatingV1MainScreen = 0x00001B58; // 난방 메인화면
		public final static int HeatingV1PopupScreen = 0x00001C20;
		public final static int HeatingV1PauseScreen = 0x00001BBC;
		public final static int HeatingV1PopupAlarmScreen = 0x00001C84;
		/**
		 * 0x1D4C = 7500, 0x1DB0 = 7600 and 0x1E14 = 7700 are the BASEs of heatingV2main,
		 * heatingV2Popup and heatingV2Popup_Boiler. 7700 is also heatingV2Popup.tabDefault.BASE
		 * (7600 + 0x64).
		 */
		public final static int HeatingV2MainScreen = 0x00001D4C;
		public final static int HeatingV2PopupScreen = 0x00001DB0;
		public final static int HeatingV2PopupBoilerScreen = 0x00001E14; // 보일러 환경설정
																								// 팝업
																								// 메인
																								// 화면
		public final static int CurTainV1MainScreen = 0x0000F618; // 커튼제어
		/**
		 * 0xF230 = 62000 = HybridCookTopmain.BASE, the same int as MANUAL.MANUAL_ElecRange.
		 */
		public final static int HybridCookTopMainScreen = 0x0000F230; // 하이브리드 쿡탑
																							// 메인화면
		public final static int VentiMainScreen = 0x00000FA0; // 환기
		public final static int VentiPopupReservationScreen = 0x00001004; // 환기.
																							// 예약
																							// 팝업창
		public final static int VentiPopupAlarmScreen = 0x00001068; // 환기.
																				// 알람
																				// 팝업
		public final static int VentiPopupServiceScreen = 0x000010CC; // 환기.
																							// 서비스센터
																							// 호출
																							// 팝업
		public final static int VentilationMainScreen = 0x00001130;
		/**
		 * 0xC350 = 50000 and 0xC738 = 51000, the BASEs of SystemAirconMain and SystemAirconPopup.
		 */
		public final static int SystemAirconMainScreen = 0x0000C350; // 공기조화기
																							// 메인화면
		public final static int SystemAirconPopupScreen = 0x0000C738; // 공기조화기
																							// 메인화면
																							// 팝업창
		public final static int PurityMainScreen = 0x0000EA60; // 공기청정기 메인화면
		public final static int PurityPopupScreen = 0x0000EE48; // 공기청정기 메인화면
																						// 팝업창
		public final static int LightHdcLivMainScreen = 0x00000BB8; // 메인 거실조명
		/**
		 * This is 3900, while LightHdcLivPopupScreenID.BASE is LightHdcLivMainScreenID.BASE + 100
		 * = 3100. 3900 is also lightKnxPopupRoom.button.EXIT (3700 + 200).
		 */
		public final static int LightHdcLivPopupScreen = 0x00000F3C;
		/**
		 * 3600 = KnxLight.BASE, so all four KnxLight actions end in (3600).
		 */
		public final static int LightKnxMainScreen = 0x00000E10; // KNX 조명 제어 메인화면
		/**
		 * 3700 = lightKnxPopupRoom.BASE, and also the value of KnxLight.image.BACKGROUND (3600 +
		 * 100).
		 */
		public final static int LightKnxPopupRoomScreen = 0x00000E74;
		/**
		 * 3500 = LightHdcLivKnxMainScreenID.BASE.
		 */
		public final static int LightHdcLivKnxMainScreen = 0x00000DAC; // KNX
																							// 거실조명
																							// 제어
																							// 메인화면
		public final static int LightEtcLivMainScreen = 0x00000CE4; // 메인화면
																						// 다기능
																						// 스위치조명
		public final static int LightEtcLivPopupRoomScreen = 0x00000D48;
		/**
		 * 3100 = LightEtcEachMainScreenID.BASE. It is also the BASE that LightHdcLivPopupScreenID
		 * computes, so those two blocks produce the same ints for the same offsets.
		 */
		public final static int LightEtcEachMainScreen = 0x00000C1C; // 메인화면
																						// 다기능
																						// 스위치조명
		public final static int LightEtcEachPopupRoomScreen = 0x00000C80;
		/**
		 * 0xED8 = 3800 = LightHdcEachMainScreenID.BASE; the class name has no N.
		 */
		public final static int LightHdcNEachMainScreen = 0x00000ED8;	// HDC 복합 제어 화면
		/**
		 * 0x55F0 = 22000 = LightHdcNEachEnergyMeterPopupScreen.BASE.
		 */
		public final static int LightHdcNEachEnergyMeterPopupScreen = 0x000055F0;
		/**
		 * 0x2328 = 9000 and 0x238C = 9100, the BASEs of LightEnergyMeterMainScreenID and
		 * LightEnergyMeterPopupRoomScreen.
		 */
		public final static int LightEnergyMeterMainScreen = 0x00002328; // 에너지 미터 메인
		public final static int LightEnergyMeterPopupRoomScreen = 0x0000238C;
		/**
		 * 0x1F40 = 8000 = AirQualityMainScreenID.BASE. DustInfoScreenID also uses 8000 as BASE,
		 * while DustInfoScreen below is 0x1FA4 = 8100.
		 */
		public final static int AirQualityMainScreen = 0x00001F40; // 공기질 메인화면
		public final static int DustInfoScreen = 0x00001FA4;	// 미세먼지 정보 화면
		/**
		 * 0x52D0 = 21200 = LightHdcLightEnergyMeterMainScreen.BASE.
		 */
		public final static int LightHdcLightEnergyMeterMainScreen = 0x000052D0; // 조명
																									// 컴포짓
																									// 메인
																									// 화면
		public final static int AsCallPopupScreen =  0x00004E20; // As 호출 팝업 화면
		
		
		/**
		 * 0x3E8 = 1000 and 0x7D0 = 2000 are the BASEs of main and popup.
		 */
		public final static int MainActivity = 0x000003E8;
		public final static int PopupActivity = 0x000007D0;
	}

	/**
	 * IDs for the main frame, starting from BASE 1000. With the hex offsets the values come out as
	 * layout 1001-1005, image 1100, 1101, 1110 and 1120, buttons 1200-1211 and 1220-1221, text
	 * 1300 and liveview 1400 and 1410. The groups in this block therefore do not overlap one
	 * another.
	 */
	public final static class main {
		/**
		 * Package-private, like the other BASE fields without public. Code outside this package
		 * cannot read it and reaches only the derived constants.
		 */
		final static int BASE = 0x000003E8;

		/**
		 * Evaluates to "kr.co.evnoto.wallpadhomectrl.BR_KCC_DIM(1000)".
		 */
		public final static String BR_KCC_DIM = BR_ACTION_BASE + "KCC_DIM("+BASE+")";
		
		/**
		 * Layout IDs take the first values after BASE, 1001 to 1005.
		 */
		public final static class layout {
			public final static int ALL = BASE + 1;
			public final static int TOP = BASE + 2;
			public final static int MENU = BASE + 3;
			public final static int SCREEN =   BASE + 4;
			public final static int MENU_ITEM =   BASE + 5;
		}

		/**
		 * 0x64 = 100, 0x65 = 101, 0x6E = 110 and 0x78 = 120, giving 1100, 1101, 1110 and 1120.
		 */
		public final static class image {
			public final static int TOP_BACKGROUND = BASE + 0x64;
			public final static int TOP_TITLE = BASE + 0x65;
			public final static int TAB_BACKGROUND = BASE + 0x6E;
			public final static int SCREEN_BACKGROUND = BASE + 0x78;
		}

		public final static class text {
			public final static int TITLE = BASE + 0x12C;
		}

		/**
		 * Buttons start at BASE + 0xC8 = 1200. HOME to MANUAL fill 1200-1211 without gaps. HIDE1
		 * and HIDE2 jump to 0xDC = 220, giving 1220 and 1221, which leaves 1212-1219 unused.
		 */
		public final static class button {
			public final static int HOME = BASE + 0xC8;
			public final static int BACK = BASE + 0xC9;
			public final static int MENU = BASE + 0xCA;
			public final static int MENUCLOSE = BASE + 0xCB;
			public final static int BOILER = BASE + 0xCC;
			public final static int AIRQBACK = BASE + 0xCD;
			public final static int VENTILBACK = BASE + 0xCE;
			public final static int DIMM_NORMAL = BASE + 0xCF;
			public final static int DIMM_STUDY = BASE + 0xD0;
			public final static int DIMM_SENSI = BASE + 0xD1;
			public final static int DIMM_REST = BASE + 0xD2;
			public final static int MANUAL = BASE + 0xD3;
			public final static int HIDE1 = BASE + 0xDC;
			public final static int HIDE2 = BASE + 0xDD;
		}
		
		/**
		 * 0x190 = 400 and 0x19a = 410, so lv is 1400 and tv_1 is 1410, above the text value 1300.
		 */
		public final static class liveview {
			public final static int lv = BASE + 0x190;
			public final static int tv_1 = BASE + 0x19a;
		}


	}

	/**
	 * IDs for the popup frame from BASE 2000 (= screen.PopupActivity). Only layout ALL (2001) and
	 * two buttons exist; the image and text classes are empty.
	 */
	public final static class popup {
		final static int BASE = 0x000007D0;

		public final static class layout {
			public final static int ALL = BASE + 1;
		}

		public final static class image {

		}

		public final static class text {

		}

		/**
		 * OK uses offset 0x064 = 100 (2100), the offset other blocks give their first image, and
		 * EXIT uses 0xC8 = 200 (2200).
		 */
		public final static class button {
			public final static int OK = BASE + 0x064;
			public final static int EXIT = BASE + 0x0C8;
		}

	}

	/**
	 * IDs for the living-room light screen from BASE 3000. Text offsets are written in decimal and
	 * button offsets in hex, but they share one scheme: images 3100 and 3101, buttons 3210-3230,
	 * texts 3300-3317. The ONOFF_n text and the ONOFF_n button for the same n differ by 100; for n
	 * = 3 they are 3312 and 3212.
	 */
	public final static class LightHdcLivMainScreenID {
		final static int BASE = 0x00000BB8;
		/**
		 * Joined from BR_ACTION_BASE and BASE, giving
		 * "kr.co.evnoto.wallpadhomectrl.BR_LIGHT(3000)". Several blocks define a BR_LIGHT with the
		 * same "BR_LIGHT(" text, so those strings differ only in the number: 3000, 3100, 3200,
		 * 3700, 3800, 9000, 9100 and 21200.
		 */
		public final static String BR_LIGHT = BR_ACTION_BASE + "LIGHT(" + BASE + ")";

		public final static class layout {

		}

		public final static class image {
			/**
			 * BASE + 100 and BASE + 101 are 3100 and 3101. 3100 is also the BASE of
			 * LightEtcEachMainScreenID and of LightHdcLivPopupScreenID.
			 */
			public final static int BACKGROUND = BASE + 100;
			public final static int BG_SEEKBAR = BASE + 101;
		}

		public final static class text {
			/**
			 * TITLE and LIMITMENT are 3300 and 3301. ONOFF_1 to ONOFF_8 are 3310-3317, so ONOFF_n
			 * = BASE + 309 + n.
			 */
			public final static int TITLE = BASE + 300;
			public final static int LIMITMENT = BASE + 301;
			public final static int ONOFF_1 = BASE + 310;
			public final static int ONOFF_2 = BASE + 311;
			public final static int ONOFF_3 = BASE + 312;
			public final static int ONOFF_4 = BASE + 313;
			public final static int ONOFF_5 = BASE + 314;
			public final static int ONOFF_6 = BASE + 315;
			public final static int ONOFF_7 = BASE + 316;
			public final static int ONOFF_8 = BASE + 317;

		}

		public final static class button {
			/**
			 * ONOFF_n = BASE + 0xD1 + n, from 3210 for n = 1 up to 3217 for n = 8. DIMMING and
			 * COLOR follow at 0xDC and 0xDD (3220, 3221), and SeekBar is at 0xE6 (3230).
			 */
			public final static int ONOFF_1 = BASE + 0xD2;
			public final static int ONOFF_2 = BASE + 0xD3;
			public final static int ONOFF_3 = BASE + 0xD4;
			public final static int ONOFF_4 = BASE + 0xD5;
			public final static int ONOFF_5 = BASE + 0xD6;
			public final static int ONOFF_6 = BASE + 0xD7;
			public final static int ONOFF_7 = BASE + 0xD8;
			public final static int ONOFF_8 = BASE + 0xD9;
			public final static int DIMMING = BASE + 0xDC;
			public final static int COLOR = BASE + 0xDD;
			public final static int SeekBar  = BASE + 0xE6;

		}
	}

	/**
	 * 조명 제어 팝업창 
	 */
	public final static class LightHdcLivPopupScreenID {
		/**
		 * 3000 + 100 = 3100. Because it is derived from LightHdcLivMainScreenID.BASE, it moves if
		 * that BASE moves. It equals LightEtcEachMainScreenID.BASE, so image.BACKGROUND here and
		 * LightEtcEachMainScreenID.image.BACKGROUND are both 3200. screen.LightHdcLivPopupScreen
		 * is 3900, not this value.
		 */
		final static int BASE = LightHdcLivMainScreenID.BASE + 100;

		/**
		 * Built from its own prefix instead of BR_ACTION_BASE, and it carries no number. It
		 * therefore does not equal LightHdcEachMainScreenID.BR_HDCLIVINGLIGHT, which begins with
		 * the wallpadhomectrl prefix.
		 */
		public final static String BR_HDCLIVINGLIGHT = "kr.co.evnoto.wallpadglobalscreen.BR_HDCLIVINGLIGHT";

		public final static class layout {
			/**
			 * BASE + 1 = 3101, the same int as LightHdcLivMainScreenID.image.BG_SEEKBAR.
			 */
			public final static int LIGHT = BASE + 0x001;
		}

		public final static class image {
			/**
			 * BACKGROUND is 3200, and ROOM_BG1 to ROOM_BG8 are 3210-3217 (0x6E = 110 to 0x75 =
			 * 117).
			 */
			public final static int BACKGROUND = BASE + 100;
			public final static int ROOM_BG1 = BASE + 0x06E;
			public final static int ROOM_BG2 = BASE + 0x06F;
			public final static int ROOM_BG3 = BASE + 0x070;
			public final static int ROOM_BG4 = BASE + 0x071;
			public final static int ROOM_BG5 = BASE + 0x072;
			public final static int ROOM_BG6 = BASE + 0x073;
			public final static int ROOM_BG7 = BASE + 0x074;
			public final static int ROOM_BG8 = BASE + 0x075;
		}

		public final static class text {
			public final static int TITLE = BASE + 0x12C;
		}

		public final static class button {
			/**
			 * LIGHT_LIV1 to LIGHT_LIV6 are 3300-3305. PRESET1/PRESET2 (3310, 3311) and
			 * SAVE_P1/SAVE_P2 (3312, 3313) pair by suffix. EXIT is 3320 and MANUAL is 3330.
			 */
			public final static int LIGHT_LIV1 = BASE + 0xC8;
			public final static int LIGHT_LIV2 = BASE + 0xC9;
			public final static int LIGHT_LIV3 = BASE + 0xCA;
			public final static int LIGHT_LIV4 = BASE + 0xCB;
			public final static int LIGHT_LIV5 = BASE + 0xCC;
			public final static int LIGHT_LIV6 = BASE + 0xCD;
			public final static int PRESET1 = BASE + 0xD2;
			public final static int PRESET2 = BASE + 0xD3;
			public final static int SAVE_P1 = BASE + 0xD4;
			public final static int SAVE_P2 = BASE + 0xD5;
			public final static int EXIT = BASE + 0xDC;
			public final static int MANUAL = BASE + 0xE6;
		}

	}

	/**
	 * Uses the same offsets as LightHdcLivMainScreenID, written in hex throughout (0x12C = 300,
	 * 0x136 = 310), on BASE 3500. Each ID here is therefore the same-named one there plus 500;
	 * button.SeekBar, for example, is 3730 against 3230.
	 */
	public final static class LightHdcLivKnxMainScreenID {
		final static int BASE = 0x00000DAC;
		/**
		 * Evaluates to "kr.co.evnoto.wallpadhomectrl.BR_LIGHT_KNXLIV(3500)".
		 */
		public final static String BR_LIGHT_KNXLIV = BR_ACTION_BASE
				+ "LIGHT_KNXLIV(" + BASE + ")";

		public final static class layout {

		}

		public final static class image {
			public final static int BACKGROUND = BASE + 100;
			public final static int BG_SEEKBAR = BASE + 101;

		}

		public final static class text {
			public final static int TITLE = BASE + 0x12C;
			public final static int LIMITMENT = BASE + 0x12D;
			/**
			 * ONOFF_n = BASE + 0x135 + n, from 3810 for n = 1 through 3817 for n = 8. Each is 100
			 * above the button ONOFF_n of the same n.
			 */
			public final static int ONOFF_1 = BASE + 0x136;
			public final static int ONOFF_2 = BASE + 0x137;
			public final static int ONOFF_3 = BASE + 0x138;
			public final static int ONOFF_4 = BASE + 0x139;
			public final static int ONOFF_5 = BASE + 0x13A;
			public final static int ONOFF_6 = BASE + 0x13B;
			public final static int ONOFF_7 = BASE + 0x13C;
			public final static int ONOFF_8 = BASE + 0x13D;

		}

		public final static class button {
			public final static int ONOFF_1 = BASE + 0xD2;
			public final static int ONOFF_2 = BASE + 0xD3;
			public final static int ONOFF_3 = BASE + 0xD4;
			public final static int ONOFF_4 = BASE + 0xD5;
			public final static int ONOFF_5 = BASE + 0xD6;
			public final static int ONOFF_6 = BASE + 0xD7;
			public final static int ONOFF_7 = BASE + 0xD8;
			public final static int ONOFF_8 = BASE + 0xD9;
			public final static int DIMMING = BASE + 0xDC;
			public final static int COLOR = BASE + 0xDD;
			public final static int SeekBar  = BASE + 0xE6;

		}
	}

	/**
	 * IDs for the KNX light screen from BASE 3600 (= screen.LightKnxMainScreen). Its values reach
	 * into the next block: image.BACKGROUND is 3700, which is lightKnxPopupRoom.BASE, and
	 * image.MENT_WARNING (3701) equals lightKnxPopupRoom.layout.LIGHT.
	 */
	public final static class KnxLight {
		final static int BASE = 0x00000E10;

		/**
		 * BR_DC_APU, BR_ENERGYMETER, BR_SMARTDISTRIBUTION and BR_LIV_ENERGYMETER all end in (3600)
		 * and differ only in the name before the number. BR_DC_APU's text is DCAPU, with no
		 * underscore. KnxConcentRoomPopUp and KnxConcent use the name part ENERGYMETER with 33000
		 * and 32000.
		 */
		public final static String BR_DC_APU = BR_ACTION_BASE + "DCAPU(" + BASE + ")";
		public final static String BR_ENERGYMETER = BR_ACTION_BASE + "ENERGYMETER(" + BASE + ")";
		public final static String BR_SMARTDISTRIBUTION = BR_ACTION_BASE + "SMARTDISTRIBUTION(" + BASE + ")";
		public final static String BR_LIV_ENERGYMETER = BR_ACTION_BASE + "LIVENERGYMETER(" + BASE + ")";
		
		
		public final static class layout {
		}
		
		public final static class text {
			/**
			 * Room_TITLE_n = BASE + 309 + n, which gives 3910 to 3918.
			 */
			public final static int Room_TITLE_1 = BASE + 310;
			public final static int Room_TITLE_2 = BASE + 311;
			public final static int Room_TITLE_3 = BASE + 312;
			public final static int Room_TITLE_4 = BASE + 313;			
			public final static int Room_TITLE_5 = BASE + 314;
			public final static int Room_TITLE_6 = BASE + 315;
			public final static int Room_TITLE_7 = BASE + 316;
			public final static int Room_TITLE_8 = BASE + 317;
			public final static int Room_TITLE_9 = BASE + 318;
			/**
			 * The CONCENT_ELEC series also starts at offset 310: CONCENT_ELECn_k = BASE + 310 +
			 * 3(n - 1) + (k - 1). So CONCENT_ELEC4_2 = 3600 + 310 + 9 + 1 = 3920, and
			 * CONCENT_ELEC9_3 = 3936. Its first nine values are the same ints as Room_TITLE_1 to
			 * Room_TITLE_9; CONCENT_ELEC2_1 and Room_TITLE_4 are both 3913. A switch cannot list
			 * two equal values as separate cases.
			 */
			public final static int CONCENT_ELEC1_1 = BASE + 310;
			public final static int CONCENT_ELEC1_2 = BASE + 311;
			public final static int CONCENT_ELEC1_3 = BASE + 312;
			public final static int CONCENT_ELEC2_1 = BASE + 313;
			public final static int CONCENT_ELEC2_2 = BASE + 314;
			public final static int CONCENT_ELEC2_3 = BASE + 315;
			public final static int CONCENT_ELEC3_1 = BASE + 316;
			public final static int CONCENT_ELEC3_2 = BASE + 317;
			public final static int CONCENT_ELEC3_3 = BASE + 318;
			public final static int CONCENT_ELEC4_1 = BASE + 319;
			public final static int CONCENT_ELEC4_2 = BASE + 320;
			public final static int CONCENT_ELEC4_3 = BASE + 321;
			public final static int CONCENT_ELEC5_1 = BASE + 322;
			public final static int CONCENT_ELEC5_2 = BASE + 323;
			public final static int CONCENT_ELEC5_3 = BASE + 324;
			public final static int CONCENT_ELEC6_1 = BASE + 325;
			public final static int CONCENT_ELEC6_2 = BASE + 326;
			public final static int CONCENT_ELEC6_3 = BASE + 327;
			public final static int CONCENT_ELEC7_1 = BASE + 328;
			public final static int CONCENT_ELEC7_2 = BASE + 329;
			public final static int CONCENT_ELEC7_3 = BASE + 330;
			public final static int CONCENT_ELEC8_1 = BASE + 331;
			public final static int CONCENT_ELEC8_2 = BASE + 332;
			public final static int CONCENT_ELEC8_3 = BASE + 333;
			public final static int CONCENT_ELEC9_1 = BASE + 334;
			public final static int CONCENT_ELEC9_2 = BASE + 335;
			public final static int CONCENT_ELEC9_3 = BASE + 336;
			/**
			 * PAGE_NUM_TEXT is 3940, above the last outlet text (3936).
			 */
			public final static int PAGE_NUM_TEXT= BASE + 340;
		}	
		public final static class button {
			/**
			 * Only the first room-title button and the first light button are named: Room_TITLE_1
			 * is 3810 and Light_Btn_1 is 3850. The paging and bulk buttons follow at 3890-3893.
			 */
			public final static int Room_TITLE_1 = BASE + 210;
			public final static int Light_Btn_1 = BASE + 250;
			public final static int Prev_Button = BASE + 290;
			public final static int Next_Button = BASE + 291;
			public final static int ALL_EXECUTION = BASE + 292;
			public final static int ALL_RELEASE = BASE + 293;
		}
		public final static class image {
			/**
			 * BACKGROUND, MENT_WARNING and MENT_WARNING_ELEC are 3700-3702. Room_BACKGROUND_1 to
			 * Room_BACKGROUND_10 take 3710-3719, and Led_Converter takes the next value, 3720.
			 */
			public final static int BACKGROUND = BASE + 100;
			public final static int MENT_WARNING = BASE + 101;
			public final static int MENT_WARNING_ELEC = BASE + 102;
			
			public final static int Room_BACKGROUND_1 = BASE + 110;
			public final static int Room_BACKGROUND_2 = BASE + 111;
			public final static int Room_BACKGROUND_3 = BASE + 112;
			public final static int Room_BACKGROUND_4 = BASE + 113;
			public final static int Room_BACKGROUND_5 = BASE + 114;
			public final static int Room_BACKGROUND_6 = BASE + 115;
			public final static int Room_BACKGROUND_7 = BASE + 116;
			public final static int Room_BACKGROUND_8 = BASE + 117;
			public final static int Room_BACKGROUND_9 = BASE + 118;
			public final static int Room_BACKGROUND_10 = BASE + 119;
			
			public final static int Led_Converter = BASE + 120;
			
		}

	}

	/**
	 * IDs for the KNX room light popup from BASE 3700, using decimal offsets. BR_LIGHT evaluates
	 * to "kr.co.evnoto.wallpadhomectrl.BR_LIGHT(3700)".
	 */
	public final static class lightKnxPopupRoom {
		final static int BASE = 0x00000E74;

		public final static String BR_LIGHT = BR_ACTION_BASE + "LIGHT(" + BASE + ")";

		public final static class layout {
			public final static int LIGHT = BASE + 1;
		}

		public final static class image {
			public final static int BACKGROUND = BASE + 100;
			public final static int BG_SEEKBAR = BASE + 101;
		}

		public final static class text {
			/**
			 * TITLE is 4000, the same int as screen.VentiMainScreen, and TITLE_DIM is 4001.
			 */
			public final static int TITLE = BASE + 300;
			public final static int TITLE_DIM = BASE + 301;
		}

		public final static class button {
			/**
			 * EXIT and the two room arrows take 3900-3902. LIGHT_n = BASE + 209 + n (3910-3917),
			 * then ALL_ON, ALL_OFF, MANUAL and SEEKBAR follow at 3920-3923. LIGHT_1 to LIGHT_8 are
			 * the same ints as KnxLight.text.Room_TITLE_1 to Room_TITLE_8.
			 */
			public final static int EXIT = BASE + 200;
			public final static int ROOMSEL_LEFT = BASE + 201;
			public final static int ROOMSEL_RIGHT = BASE + 202;
			public final static int LIGHT_1 = BASE + 210;
			public final static int LIGHT_2 = BASE + 211;
			public final static int LIGHT_3 = BASE + 212;
			public final static int LIGHT_4 = BASE + 213;
			public final static int LIGHT_5 = BASE + 214;
			public final static int LIGHT_6 = BASE + 215;
			public final static int LIGHT_7 = BASE + 216;
			public final static int LIGHT_8 = BASE + 217;
			public final static int ALL_ON = BASE + 220;
			public final static int ALL_OFF = BASE + 221;
			public final static int MANUAL = BASE + 222;
			public final static int SEEKBAR = BASE + 223;
		}
	}

	/**
	 * IDs for the per-room light screen from BASE 3100. Room n ties its four IDs together by
	 * offset: image ROOM_BGn = BASE + 0x6D + n, button LIGHT_n = BASE + 0xC7 + n, button ROOM_n =
	 * BASE + 0xD1 + n and text ROOM_n = BASE + 0x12B + n. For n = 3 these are 3212, 3302, 3312 and
	 * 3402.
	 */
	public final static class LightEtcEachMainScreenID {
		final static int BASE = 0x00000C1C;
		/**
		 * BR_LIGHT and BR_ALLLIGHT both end in (3100). lightEtcLivMain and
		 * LightHdcEachMainScreenID build the same pair of names with 3300 and 3800.
		 */
		public final static String BR_LIGHT = BR_ACTION_BASE + "LIGHT("+BASE+")"; 
		public final static String BR_ALLLIGHT = BR_ACTION_BASE + "ALLLIGHT("+BASE+")"; 
		public final static class layout {
		}

		public final static class image {
			public final static int BACKGROUND = BASE + 100;
			public final static int ROOM_BG1 = BASE + 0x6E;
			public final static int ROOM_BG2 = BASE + 0x6F;
			public final static int ROOM_BG3 = BASE + 0x70;
			public final static int ROOM_BG4 = BASE + 0x71;
			public final static int ROOM_BG5 = BASE + 0x72;
			public final static int ROOM_BG6 = BASE + 0x73;
			public final static int ROOM_BG7 = BASE + 0x74;
			public final static int ROOM_BG8 = BASE + 0x75;
		}

		public final static class text {
			public final static int ROOM_1 = BASE + 0x12C;
			public final static int ROOM_2 = BASE + 0x12D;
			public final static int ROOM_3 = BASE + 0x12E;
			public final static int ROOM_4 = BASE + 0x12F;
			public final static int ROOM_5 = BASE + 0x130;
			public final static int ROOM_6 = BASE + 0x131;
			public final static int ROOM_7 = BASE + 0x132;
			public final static int ROOM_8 = BASE + 0x133;

		}

		public final static class button {
			public final static int LIGHT_1 = BASE + 0xC8;
			public final static int LIGHT_2 = BASE + 0xC9;
			public final static int LIGHT_3 = BASE + 0xCA;
			public final static int LIGHT_4 = BASE + 0xCB;
			public final static int LIGHT_5 = BASE + 0xCC;
			public final static int LIGHT_6 = BASE + 0xCD;
			public final static int LIGHT_7 = BASE + 0xCE;
			public final static int LIGHT_8 = BASE + 0xCF;
			public final static int ROOM_1 = BASE + 0xD2;
			public final static int ROOM_2 = BASE + 0xD3;
			public final static int ROOM_3 = BASE + 0xD4;
			public final static int ROOM_4 = BASE + 0xD5;
			public final static int ROOM_5 = BASE + 0xD6;
			public final static int ROOM_6 = BASE + 0xD7;
			public final static int ROOM_7 = BASE + 0xD8;
			public final static int ROOM_8 = BASE + 0xD9;
			/**
			 * BATCHOFF_ENABLE and BATCHOFF_DISABLE are 3330 and 3331, so 3318-3329 stay unused
			 * after ROOM_8.
			 */
			public final static int BATCHOFF_ENABLE = BASE + 0xE6;
			public final static int BATCHOFF_DISABLE = BASE + 0xE7;
		}
	}

	/**
	 * IDs for the per-room light popup from BASE 3200. LightEnergyMeterPopupRoomScreen uses the
	 * same offsets on 9100, so each of its IDs is the same-named one here plus 5900.
	 */
	public final static class lightEtcEachPopupRoom {
		final static int BASE = 0x00000C80;

		/**
		 * The number is typed in, not joined from BASE, so editing BASE leaves the action as
		 * "BR_LIGHT(3200)".
		 */
		public final static String BR_LIGHT ="kr.co.evnoto.wallpadhomectrl.BR_LIGHT(3200)";
		
		public final static class layout {
			public final static int LIGHT = BASE + 1;
		}

		public final static class image {
			public final static int BACKGROUND = BASE + 100;
			public final static int ICON_DIM = BASE + 101;
		}

		public final static class text {
			/**
			 * TITLE is 3500 and DIM_LELVEL is 3501; 3500 is also LightHdcLivKnxMainScreenID.BASE.
			 */
			public final static int TITLE = BASE + 0x12C;
			public final static int DIM_LELVEL = BASE + 0x12D;
		}

		public final static class button {
			/**
			 * LIGHT_n = BASE + 0xD1 + n (3410-3417). The all-on and all-off pairs follow at
			 * 3420-3423, with the _DIM variants at 0xDE and 0xDF. DIM_DOWN is 3424 and DIM_UP is
			 * 3425.
			 */
			public final static int LIGHT_1 = BASE + 0xD2;
			public final static int LIGHT_2 = BASE + 0xD3;
			public final static int LIGHT_3 = BASE + 0xD4;
			public final static int LIGHT_4 = BASE + 0xD5;
			public final static int LIGHT_5 = BASE + 0xD6;
			public final static int LIGHT_6 = BASE + 0xD7;
			public final static int LIGHT_7 = BASE + 0xD8;
			public final static int LIGHT_8 = BASE + 0xD9;
			public final static int ALL_ON = BASE + 0xDC;
			public final static int ALL_OFF = BASE + 0xDD;
			public final static int ALL_ON_DIM = BASE + 0xDE;
			public final static int ALL_OFF_DIM = BASE + 0xDF;
			public final static int DIM_DOWN = BASE + 0xE0;
			public final static int DIM_UP = BASE + 0xE1;
			
			/**
			 * EXIT and the room arrows sit at 0xC8-0xCA (3400-3402), below the lights. MANUAL is
			 * 0xE2 = 3426, right after DIM_UP.
			 */
			public final static int EXIT = BASE + 0xC8;
			public final static int ROOMSEL_LEFT = BASE + 0xC9;
			public final static int ROOMSEL_RIGHT = BASE + 0xCA;
			public final static int MANUAL = BASE + 0xE2;
		}

	}

	/**
	 * IDs for the energy-meter light screen from BASE 9000. Both action strings repeat the prefix
	 * text as a literal and join BASE, giving "kr.co.evnoto.wallpadhomectrl.BR_LIGHT(9000)" and
	 * "kr.co.evnoto.wallpadhomectrl.BR_ALLLIGHT(9000)". Editing BR_ACTION_BASE does not change
	 * them.
	 */
	public final static class LightEnergyMeterMainScreenID {
		final static int BASE = 0x00002328;
		public final static String BR_LIGHT ="kr.co.evnoto.wallpadhomectrl.BR_LIGHT("+BASE+")"; 
        public final static String BR_ALLLIGHT ="kr.co.evnoto.wallpadhomectrl.BR_ALLLIGHT("+BASE+")"; 
 	
		public final static class layout {
			
		}

		public final static class image {
			/**
			 * BACKGROUND is 9100, the same int as LightEnergyMeterPopupRoomScreen.BASE. ROOM_BG1
			 * to ROOM_BG8 are 9110-9117.
			 */
			public final static int BACKGROUND = BASE + 100;
			public final static int ROOM_BG1 = BASE + 0x06E;
			public final static int ROOM_BG2 = BASE + 0x06F;
			public final static int ROOM_BG3 = BASE + 0x070;
			public final static int ROOM_BG4 = BASE + 0x071;
			public final static int ROOM_BG5 = BASE + 0x072;
			public final static int ROOM_BG6 = BASE + 0x073;
			public final static int ROOM_BG7 = BASE + 0x074;
			public final static int ROOM_BG8 = BASE + 0x075;
		}

		public final static class text {
					/**
					 * ROOM_n = BASE + 299 + n, which gives 9300 to 9307.
					 */
					public final static int ROOM_1 = BASE + 300;
					public final static int ROOM_2 = BASE + 301;
					public final static int ROOM_3 = BASE + 302;
					public final static int ROOM_4 = BASE + 303;
					public final static int ROOM_5 = BASE + 304;
					public final static int ROOM_6 = BASE + 305;
					public final static int ROOM_7 = BASE + 306;
					public final static int ROOM_8 = BASE + 307;
		}

        public final static class button {
                /**
                 * LIGHT_n uses decimal offsets, BASE + 199 + n (9200-9207), while ROOM_n uses hex
                 * ones, BASE + 0xD1 + n (9210-9217). BATCHOFF_ENABLE/DISABLE are 9230 and 9231.
                 * LIGHT_1 equals LightEnergyMeterPopupRoomScreen.image.BACKGROUND (9100 + 100).
                 */
                public final static int LIGHT_1 = BASE + 200;
                public final static int LIGHT_2 = BASE + 201;
                public final static int LIGHT_3 = BASE + 202;
                public final static int LIGHT_4 = BASE + 203;
                public final static int LIGHT_5 = BASE + 204;
                public final static int LIGHT_6 = BASE + 205;
                public final static int LIGHT_7 = BASE + 206;
                public final static int LIGHT_8 = BASE + 207;
                
                public final static int ROOM_1 = BASE + 0xD2;
        		public final static int ROOM_2 = BASE + 0xD3;
        		public final static int ROOM_3 = BASE + 0xD4;
        		public final static int ROOM_4 = BASE + 0xD5;
        		public final static int ROOM_5 = BASE + 0xD6;
        		public final static int ROOM_6 = BASE + 0xD7;
        		public final static int ROOM_7 = BASE + 0xD8;
        		public final static int ROOM_8 = BASE + 0xD9;
        		public final static int BATCHOFF_ENABLE = BASE + 0xE6;
        		public final static int BATCHOFF_DISABLE = BASE + 0xE7;
        }
  	}

	/**
	 * IDs for the energy-meter room popup from BASE 9100 (=
	 * screen.LightEnergyMeterPopupRoomScreen). BR_LIGHT joins BASE to a literal prefix, giving
	 * "kr.co.evnoto.wallpadhomectrl.BR_LIGHT(9100)".
	 */
	public final static class LightEnergyMeterPopupRoomScreen {
		final static int BASE = 0x0000238C;

		public final static String BR_LIGHT ="kr.co.evnoto.wallpadhomectrl.BR_LIGHT("+BASE+")";

		public final static class layout {
			public final static int LIGHT = BASE + 1;
		}

		public final static class image {
			public final static int BACKGROUND = BASE + 100;
			public final static int ICON_DIM = BASE + 101;
		}

		public final static class text {
			public final static int TITLE = BASE + 0x12C;
			public final static int DIM_LELVEL = BASE + 0x12D;
		}

		public final static class button {
			/**
			 * Same arrangement as lightEtcEachPopupRoom.button: lights 9310-9317, all-on/off
			 * 9320-9323, DIM_DOWN 9324, DIM_UP 9325, EXIT 9300, arrows 9301-9302 and MANUAL 9326.
			 */
			public final static int LIGHT_1 = BASE + 0xD2;
			public final static int LIGHT_2 = BASE + 0xD3;
			public final static int LIGHT_3 = BASE + 0xD4;
			public final static int LIGHT_4 = BASE + 0xD5;
			public final static int LIGHT_5 = BASE + 0xD6;
			public final static int LIGHT_6 = BASE + 0xD7;
			public final static int LIGHT_7 = BASE + 0xD8;
			public final static int LIGHT_8 = BASE + 0xD9;
			public final static int ALL_ON = BASE + 0xDC;
			public final static int ALL_OFF = BASE + 0xDD;
			public final static int ALL_ON_DIM = BASE + 0xDE;
			public final static int ALL_OFF_DIM = BASE + 0xDF;
			public final static int DIM_DOWN = BASE + 0xE0;
			public final static int DIM_UP = BASE + 0xE1;
			
			public final static int EXIT = BASE + 0xC8;
			public final static int ROOMSEL_LEFT = BASE + 0xC9;
			public final static int ROOMSEL_RIGHT = BASE + 0xCA;
			public final static int MANUAL = BASE + 0xE2;
		}

	}

	
	/**
	 * IDs for the composite light screen from BASE 21200, sized for fifteen rooms. Fifteen light
	 * buttons from 0xC8 run to 0xD6 (21414), past 0xD2, where the eight-room blocks put ROOM_1.
	 * This block therefore starts its room buttons at 0xFA (21450), the living pair at 0x118
	 * (21480) and the batch-off pair at 0x122 (21490).
	 */
	public final static class LightHdcLightEnergyMeterMainScreen {
		final static int BASE = 0x000052D0;
		/**
		 * BR_ALLLIGHT and BR_LIGHT join BASE to a literal prefix, giving
		 * "kr.co.evnoto.wallpadhomectrl.BR_ALLLIGHT(21200)" and
		 * "kr.co.evnoto.wallpadhomectrl.BR_LIGHT(21200)".
		 */
		public final static String BR_ALLLIGHT = "kr.co.evnoto.wallpadhomectrl.BR_ALLLIGHT("+BASE+")" ;
		public final static String BR_LIGHT = "kr.co.evnoto.wallpadhomectrl.BR_LIGHT("+BASE+")" ;
		public final static String BR_HDCLIVINGLIGHT = "kr.co.evnoto.wallpadhomectrl.BR_HDCLIVINGLIGHT" ;
		
		public final static class layout {
		}

		public final static class image {
			public final static int BACKGROUND = BASE + 100;
			/**
			 * BACKGROUND is 21300. ROOM_BGn = BASE + 0x6D + n, from 21310 for n = 1 through 21324
			 * for n = 15.
			 */
			public final static int ROOM_BG1 = BASE + 0x06E;
			public final static int ROOM_BG2 = BASE + 0x06F;
			public final static int ROOM_BG3 = BASE + 0x070;
			public final static int ROOM_BG4 = BASE + 0x071;
			public final static int ROOM_BG5 = BASE + 0x072;
			public final static int ROOM_BG6 = BASE + 0x073;
			public final static int ROOM_BG7 = BASE + 0x074;
			public final static int ROOM_BG8 = BASE + 0x075;
			public final static int ROOM_BG9 = BASE + 0x076;
			public final static int ROOM_BG10 = BASE + 0x077;
			public final static int ROOM_BG11 = BASE + 0x078;
			public final static int ROOM_BG12 = BASE + 0x079;
			public final static int ROOM_BG13 = BASE + 0x07A;
			public final static int ROOM_BG14 = BASE + 0x07B;
			public final static int ROOM_BG15 = BASE + 0x07C;

		}

		public final static class text {
			/**
			 * ROOM_n = BASE + 299 + n, which gives 21500 to 21514.
			 */
			public final static int ROOM_1 = BASE + 300;
			public final static int ROOM_2 = BASE + 301;
			public final static int ROOM_3 = BASE + 302;
			public final static int ROOM_4 = BASE + 303;
			public final static int ROOM_5 = BASE + 304;
			public final static int ROOM_6 = BASE + 305;
			public final static int ROOM_7 = BASE + 306;
			public final static int ROOM_8 = BASE + 307;
			public final static int ROOM_9 = BASE + 308; 
			public final static int ROOM_10 = BASE + 309;
			public final static int ROOM_11 = BASE + 310;
			public final static int ROOM_12 = BASE + 311;
			public final static int ROOM_13 = BASE + 312;
			public final static int ROOM_14 = BASE + 313;
			public final static int ROOM_15 = BASE + 314;
			
		}

		public final static class button {
			// 2층 거실
			public final static int LIVING_P1 = BASE + 0x118;
			public final static int LIVING_P2 = BASE + 0x119;
			
			
			/**
			 * LIGHT_n = BASE + 0xC7 + n, which gives 21400 to 21414.
			 */
			public final static int LIGHT_1 = BASE + 0xC8;
			public final static int LIGHT_2 = BASE + 0xC9;
			public final static int LIGHT_3 = BASE + 0xCA;
			public final static int LIGHT_4 = BASE + 0xCB;
			public final static int LIGHT_5 = BASE + 0xCC;
			public final static int LIGHT_6 = BASE + 0xCD;
			public final static int LIGHT_7 = BASE + 0xCE;
			public final static int LIGHT_8 = BASE + 0xCF;
			public final static int LIGHT_9 = BASE + 0xD0;
			public final static int LIGHT_10 = BASE + 0xD1;
			public final static int LIGHT_11 = BASE + 0xD2;
			public final static int LIGHT_12 = BASE + 0xD3;
			public final static int LIGHT_13 = BASE + 0xD4;
			public final static int LIGHT_14 = BASE + 0xD5;
			public final static int LIGHT_15 = BASE + 0xD6;
			
			/**
			 * ROOM_n = BASE + 0xF9 + n, which gives 21450 to 21464; 21465-21479 stay unused before
			 * LIVING_P1.
			 */
			public final static int ROOM_1 = BASE + 0xFA;
			public final static int ROOM_2 = BASE + 0xFB;
			public final static int ROOM_3 = BASE + 0xFC;
			public final static int ROOM_4 = BASE + 0xFD;
			public final static int ROOM_5 = BASE + 0xFE;
			public final static int ROOM_6 = BASE + 0xFF;
			public final static int ROOM_7 = BASE + 0x100;
			public final static int ROOM_8 = BASE + 0x101;
			public final static int ROOM_9 = BASE + 0x102;
			public final static int ROOM_10 = BASE + 0x103;
			public final static int ROOM_11 = BASE + 0x104;
			public final static int ROOM_12 = BASE + 0x105;
			public final static int ROOM_13 = BASE + 0x106;
			public final static int ROOM_14 = BASE + 0x107;
			public final static int ROOM_15 = BASE + 0x108;
			
			/**
			 * These are 21490 and 21491, ten above the living pair.
			 */
			public final static int BATCHOFF_ENABLE = BASE + 0x122;
			public final static int BATCHOFF_DISABLE = BASE + 0x123;
		
		}
	}
	
	/**
	 * IDs for the per-room light screen with a living-room slot, from BASE 3800. The living room
	 * takes the ninth position in each series: image ROOM_LIV at 0x76 (3918), text ROOM_LIV at
	 * 0x134 (4108), light button LIGHT_LIV at 0xD0 (4008) and room button ROOM_LIV at 0xDA (4018).
	 * Buttons from 4000 up fall on ventilation numbers; LIGHT_1 is 4000, the same int as
	 * screen.VentiMainScreen.
	 */
	public final static class LightHdcEachMainScreenID {
		final static int BASE = 0x00000ED8;
		/**
		 * These evaluate to "kr.co.evnoto.wallpadhomectrl.BR_ALLLIGHT(3800)" and
		 * "kr.co.evnoto.wallpadhomectrl.BR_LIGHT(3800)".
		 */
		public final static String BR_ALLLIGHT = BR_ACTION_BASE
				+ "ALLLIGHT(" + BASE + ")"; 
		public final static String BR_LIGHT = BR_ACTION_BASE + "LIGHT(" + BASE + ")"; 
		/**
		 * No BASE suffix: "kr.co.evnoto.wallpadhomectrl.BR_HDCLIVINGLIGHT", the same string as
		 * LightHdcLightEnergyMeterMainScreen.BR_HDCLIVINGLIGHT.
		 */
		public final static String BR_HDCLIVINGLIGHT = BR_ACTION_BASE + "HDCLIVINGLIGHT";
		public final static class layout {
		}

		public final static class image {
			public final static int BACKGROUND = BASE + 100;
			public final static int ROOM_BG1 = BASE + 0x6E;
			public final static int ROOM_BG2 = BASE + 0x6F;
			public final static int ROOM_BG3 = BASE + 0x70;
			public final static int ROOM_BG4 = BASE + 0x71;
			public final static int ROOM_BG5 = BASE + 0x72;
			public final static int ROOM_BG6 = BASE + 0x73;
			public final static int ROOM_BG7 = BASE + 0x74;
			public final static int ROOM_BG8 = BASE + 0x75;
			
			public final static int ROOM_LIV = BASE + 0x76;
		}

		public final static class text {
			public final static int ROOM_1 = BASE + 0x12C;
			public final static int ROOM_2 = BASE + 0x12D;
			public final static int ROOM_3 = BASE + 0x12E;
			public final static int ROOM_4 = BASE + 0x12F;
			public final static int ROOM_5 = BASE + 0x130;
			public final static int ROOM_6 = BASE + 0x131;
			public final static int ROOM_7 = BASE + 0x132;
			public final static int ROOM_8 = BASE + 0x133;
			public final static int ROOM_LIV = BASE + 0x134;
		}

		public final static class button {
			public final static int LIGHT_1 = BASE + 0xC8;
			public final static int LIGHT_2 = BASE + 0xC9;
			public final static int LIGHT_3 = BASE + 0xCA;
			public final static int LIGHT_4 = BASE + 0xCB;
			public final static int LIGHT_5 = BASE + 0xCC;
			public final static int LIGHT_6 = BASE + 0xCD;
			public final static int LIGHT_7 = BASE + 0xCE;
			public final static int LIGHT_8 = BASE + 0xCF;
			public final static int LIGHT_LIV = BASE + 0xD0;
			public final static int ROOM_1 = BASE + 0xD2;
			public final static int ROOM_2 = BASE + 0xD3;
			public final static int ROOM_3 = BASE + 0xD4;
			public final static int ROOM_4 = BASE + 0xD5;
			public final static int ROOM_5 = BASE + 0xD6;
			public final static int ROOM_6 = BASE + 0xD7;
			public final static int ROOM_7 = BASE + 0xD8;
			public final static int ROOM_8 = BASE + 0xD9;
			public final static int ROOM_LIV = BASE + 0xDA;
			
			/**
			 * LIVING_P1 and LIVING_P2 are 4020 and 4021; BATCHOFF_ENABLE/DISABLE are 4030 and
			 * 4031.
			 */
			public final static int LIVING_P1 = BASE + 0xDC;
			public final static int LIVING_P2 = BASE + 0xDD;
			
			public final static int BATCHOFF_ENABLE = BASE + 0xE6;
			public final static int BATCHOFF_DISABLE = BASE + 0xE7;
			
			
		}
	}

	/**
	 * IDs for a light popup from BASE 22000 (= screen.LightHdcNEachEnergyMeterPopupScreen). The
	 * two actions evaluate to "kr.co.evnoto.wallpadhomectrl.BR_INT_LIGHT(22000)" and
	 * "kr.co.evnoto.wallpadhomectrl.BR_MULTISW_LIGHT(22000)".
	 */
	public final static class LightHdcNEachEnergyMeterPopupScreen {
		final static int BASE = 0x000055F0;
		public final static String BR_INT_LIGHT =  BR_ACTION_BASE  + "INT_LIGHT("+ BASE +")";
		public final static String BR_MULTISW_LIGHT = BR_ACTION_BASE  + "MULTISW_LIGHT("+ BASE +")";
		public final static class layout {
			public final static int LIGHT = BASE + 1;
		}

		public final static class image {
			public final static int BACKGROUND = BASE + 100;
			public final static int ICON_DIM = BASE + 101;
		}

		public final static class text {
			public final static int TITLE = BASE + 0x12C;
			public final static int DIM_LELVEL = BASE + 0x12D;
		}

		public final static class button {
			/**
			 * The lights (22210-22217) and the all-on/off pairs (22220-22223) match the other
			 * light popups, but 0xE0-0xE2 are left free. The presets take 0xE3-0xE6 (22227-22230),
			 * and MANUAL moves to 0xFA (22250).
			 */
			public final static int LIGHT_1 = BASE + 0xD2;
			public final static int LIGHT_2 = BASE + 0xD3;
			public final static int LIGHT_3 = BASE + 0xD4;
			public final static int LIGHT_4 = BASE + 0xD5;
			public final static int LIGHT_5 = BASE + 0xD6;
			public final static int LIGHT_6 = BASE + 0xD7;
			public final static int LIGHT_7 = BASE + 0xD8;
			public final static int LIGHT_8 = BASE + 0xD9;
			public final static int ALL_ON = BASE + 0xDC;
			public final static int ALL_OFF = BASE + 0xDD;
			public final static int ALL_ON_DIM = BASE + 0xDE;
			public final static int ALL_OFF_DIM = BASE + 0xDF;


			// preset
			public final static int LIGHT_PRESET_01 = BASE + 0xE3;
			public final static int LIGHT_PRESET_02 = BASE + 0xE4;
			public final static int SAVE_PRESET_01 = BASE + 0xE5;
			public final static int SAVE_PRESET_02 = BASE + 0xE6;

			
			
			public final static int EXIT = BASE + 0xC8;
			public final static int ROOMSEL_LEFT = BASE + 0xC9;
			public final static int ROOMSEL_RIGHT = BASE + 0xCA;
			public final static int MANUAL = BASE + 0xFA;
		}

	}
	
	/**
	 * IDs for the multi-switch living light screen from BASE 3300. Light n has image NUM_n = BASE
	 * + 0x6D + n for n up to 6. Text LIGHT_n = BASE + 0x12B + n, button LIGHT_n = BASE + 0xC7 + n
	 * and button ONOFF_n = BASE + 0xD1 + n run for n up to 8. NUM_7 and NUM_8 are not defined.
	 */
	public final static class lightEtcLivMain {
		final static int BASE = 0x00000CE4;

		/**
		 * These evaluate to "kr.co.evnoto.wallpadhomectrl.BR_LIGHT(3300)" and
		 * "kr.co.evnoto.wallpadhomectrl.BR_ALLLIGHT(3300)".
		 */
		public final static String BR_LIGHT = BR_ACTION_BASE + "LIGHT(" + BASE + ")";

		public final static String BR_ALLLIGHT = BR_ACTION_BASE
				+ "ALLLIGHT(" + BASE + ")";

		public final static class layout {

		}

		public final static class image {
			/**
			 * NUM_1 to NUM_6 are 3410-3415. BACKGROUND, declared last, is 3400, the same int as
			 * lightEtcEachPopupRoom.button.EXIT.
			 */
			public final static int NUM_1 = BASE + 0x06E;
			public final static int NUM_2 = BASE + 0x06F;
			public final static int NUM_3 = BASE + 0x070;
			public final static int NUM_4 = BASE + 0x071;
			public final static int NUM_5 = BASE + 0x072;
			public final static int NUM_6 = BASE + 0x073;
			public final static int BACKGROUND = BASE + 0x064;
		}

		public final static class text {
			/**
			 * These are 3600-3607; 3600 is also KnxLight.BASE and screen.LightKnxMainScreen.
			 */
			public final static int LIGHT_1 = BASE + 0x12C;
			public final static int LIGHT_2 = BASE + 0x12D;
			public final static int LIGHT_3 = BASE + 0x12E;
			public final static int LIGHT_4 = BASE + 0x12F;
			public final static int LIGHT_5 = BASE + 0x130;
			public final static int LIGHT_6 = BASE + 0x131;
			public final static int LIGHT_7 = BASE + 0x132;
			public final static int LIGHT_8 = BASE + 0x133;

		}

		public final static class button {
			/**
			 * LIGHT_1 to LIGHT_8 are 3500-3507 (3500 = LightHdcLivKnxMainScreenID.BASE), and
			 * ONOFF_1 to ONOFF_8 are 3510-3517. The batch-off pair is 3530 and 3531.
			 */
			public final static int LIGHT_1 = BASE + 0xC8;
			public final static int LIGHT_2 = BASE + 0xC9;
			public final static int LIGHT_3 = BASE + 0xCA;
			public final static int LIGHT_4 = BASE + 0xCB;
			public final static int LIGHT_5 = BASE + 0xCC;
			public final static int LIGHT_6 = BASE + 0xCD;
			public final static int LIGHT_7 = BASE + 0xCE;
			public final static int LIGHT_8 = BASE + 0xCF;
			
			public final static int ONOFF_1 = BASE + 0xD2;
			public final static int ONOFF_2 = BASE + 0xD3;
			public final static int ONOFF_3 = BASE + 0xD4;
			public final static int ONOFF_4 = BASE + 0xD5;
			public final static int ONOFF_5 = BASE + 0xD6;
			public final static int ONOFF_6 = BASE + 0xD7;
			public final static int ONOFF_7 = BASE + 0xD8;
			public final static int ONOFF_8 = BASE + 0xD9;
			
			public final static int BATCHOFF_ENABLE = BASE + 0xE6;
			public final static int BATCHOFF_DISABLE = BASE + 0xE7;
			
		}
	}
	
	/**
	 * IDs for the outlet screen from BASE 30000. ConcentEnergyMeterScreen has the same BASE and
	 * the same offsets, so every int it defines equals the same-named one here, and its BR_CONCENT
	 * text is the same as well.
	 */
	public final static class concentMain {
		final static int BASE = 0x00007530;

		/**
		 * Evaluates to "kr.co.evnoto.wallpadhomectrl.BR_CONCENT(30000)".
		 */
		public final static String BR_CONCENT = BR_ACTION_BASE + "CONCENT(" + BASE + ")";

		/**
		 * BR_ACTION_BASE already ends in "BR_", so the leading underscore here doubles it:
		 * "kr.co.evnoto.wallpadhomectrl.BR__CUTOFFCONCENT(30000)". That equals
		 * ConcentEnergyMeterScreen.BR_CUTOFF_CONCENT. It does not equal
		 * KnxConcent.BR_CUTOFFCONCENT, which has one underscore and 32000.
		 */
		public final static String BR_CUTOFF_CONCENT = BR_ACTION_BASE + "_CUTOFFCONCENT(" + BASE + ")";
		
		public final static class layout {

		}

		public final static class image {
			/**
			 * BACKGROUND is 30100 and MENT_IMG is 30101; ROOM_1 to ROOM_6 are 30110-30115.
			 */
			public final static int BACKGROUND = BASE + 100;
			public final static int MENT_IMG = BASE + 101;
			public final static int ROOM_1 = BASE + 0x6E;
			public final static int ROOM_2 = BASE + 0x6F;
			public final static int ROOM_3 = BASE + 0x70;
			public final static int ROOM_4 = BASE + 0x71;
			public final static int ROOM_5 = BASE + 0x72;
			public final static int ROOM_6 = BASE + 0x73;
		}

		public final static class text {
			/**
			 * ROOM_n = BASE + 0x12B + n (30300-30305) and WATT_n = BASE + 0x135 + n (30310-30315),
			 * so a room's name and its wattage text are 10 apart.
			 */
			public final static int ROOM_1 = BASE + 0x12C;
			public final static int ROOM_2 = BASE + 0x12D;
			public final static int ROOM_3 = BASE + 0x12E;
			public final static int ROOM_4 = BASE + 0x12F;
			public final static int ROOM_5 = BASE + 0x130;
			public final static int ROOM_6 = BASE + 0x131;
			public final static int WATT_1 = BASE + 0x136;
			public final static int WATT_2 = BASE + 0x137;
			public final static int WATT_3 = BASE + 0x138;
			public final static int WATT_4 = BASE + 0x139;
			public final static int WATT_5 = BASE + 0x13A;
			public final static int WATT_6 = BASE + 0x13B;

		}

		public final static class button {
			/**
			 * CONCENT_1 to CONCENT_8 are 30200-30207 and ROOM_1 to ROOM_8 are 30210-30217, while
			 * image and text define six rooms. ALL_ON and ALL_OFF are 30220 and 30221.
			 */
			public final static int CONCENT_1 = BASE + 0xC8;
			public final static int CONCENT_2 = BASE + 0xC9;
			public final static int CONCENT_3 = BASE + 0xCA;
			public final static int CONCENT_4 = BASE + 0xCB;
			public final static int CONCENT_5 = BASE + 0xCC;
			public final static int CONCENT_6 = BASE + 0xCD;
			public final static int CONCENT_7 = BASE + 0xCE;
			public final static int CONCENT_8 = BASE + 0xCF;
			public final static int ROOM_1 = BASE + 0xD2;
			public final static int ROOM_2 = BASE + 0xD3;
			public final static int ROOM_3 = BASE + 0xD4;
			public final static int ROOM_4 = BASE + 0xD5;
			public final static int ROOM_5 = BASE + 0xD6;
			public final static int ROOM_6 = BASE + 0xD7;
			public final static int ROOM_7 = BASE + 0xD8;
			public final static int ROOM_8 = BASE + 0xD9;
			public final static int ALL_ON = BASE + 0xDC;
			public final static int ALL_OFF = BASE + 0xDD;
			
		}
	}
	
	/**
	 * IDs for the outlet popup from BASE 0x79B0 = 31152. Each outlet slot k (1-4) has one ID per
	 * group at a fixed offset plus k: image CONCENT_k = BASE + 129 + k, text NOW_k = BASE + 300 +
	 * k and text SET_k = BASE + 304 + k. The buttons SET_k, CONCENT_k, ENERGY_k and MODE_k are at
	 * BASE + 209, 219, 229 and 239, plus k.
	 */
	public final static class ConcentPopup {
		final static int BASE = 0x000079B0;
		/**
		 * Evaluates to "kr.co.evnoto.wallpadhomectrl.BR_CONCENT(31152)". This is a different
		 * string from concentMain.BR_CONCENT, which ends in (30000).
		 */
		public final static String BR_CONCENT = BR_ACTION_BASE + "CONCENT("
				+ BASE + ")";
		public final static class layout {
			public final static int LIGHT = BASE + 1;
		}

		public final static class image {
			/**
			 * BACKGROUND, BOX1, BOX2 and TEXTIMG are 31252-31255. The NOWBOX and SETBOX pairs are
			 * 31262/31263 and 31272/31273, and CONCENT1-4 are 31282-31285.
			 */
			public final static int BACKGROUND = BASE + 100;
			public final static int BOX1 = BASE + 101;
			public final static int BOX2 = BASE + 102;
			public final static int TEXTIMG = BASE + 103;
			public final static int NOWBOX1 = BASE + 110;
			public final static int NOWBOX2 = BASE + 111;
			public final static int SETBOX1 = BASE + 120;
			public final static int SETBOX2 = BASE + 121;

			public final static int CONCENT1 = BASE + 130;
			public final static int CONCENT2 = BASE + 131;
			public final static int CONCENT3 = BASE + 132;
			public final static int CONCENT4 = BASE + 133;
		}

		public final static class text {
			public final static int TITLE = BASE + 300;
			public final static int NOW1 = BASE + 301;
			public final static int NOW2 = BASE + 302;
			public final static int NOW3 = BASE + 303;
			public final static int NOW4 = BASE + 304;
			public final static int SET1 = BASE + 305;
			public final static int SET2 = BASE + 306;
			public final static int SET3 = BASE + 307;
			public final static int SET4 = BASE + 308;
		}

		public final static class button {
			public final static int CONCENT1 = BASE + 220;
			public final static int CONCENT2 = BASE + 221;
			public final static int CONCENT3 = BASE + 222;
			public final static int CONCENT4 = BASE + 223;

			public final static int ENERGY1 = BASE + 230;
			public final static int ENERGY2 = BASE + 231;
			public final static int ENERGY3 = BASE + 232;
			public final static int ENERGY4 = BASE + 233;

			public final static int MODE1 = BASE + 240;
			public final static int MODE2 = BASE + 241;
			public final static int MODE3 = BASE + 242;
			public final static int MODE4 = BASE + 243;

			public final static int SET1 = BASE + 210;
			public final static int SET2 = BASE + 211;
			public final static int SET3 = BASE + 212;
			public final static int SET4 = BASE + 213;

			/**
			 * EXIT, the room arrows and the page arrows take 31352-31356. MANUAL is 31402.
			 */
			public final static int EXIT = BASE + 200;
			public final static int ROOMSEL_LEFT = BASE +201;
			public final static int ROOMSEL_RIGHT = BASE +202;
			public final static int PAGE_PREV = BASE +203;
			public final static int PAGE_NEXT = BASE +204;
			public final static int MANUAL = BASE +250;
		}

	}

	/**
	 * IDs for the hybrid cooktop screen from BASE 62000. Text and buttons are laid out for fifteen
	 * burners, images for six.
	 */
	public final static class HybridCookTopmain {
		final static int BASE = 0x0000F230;
		/**
		 * Two literals joined with BASE, giving
		 * "kr.co.evnoto.wallpadhomectrl.BR_HYBRIDCOOKTOP_MAIN(62000)". CurtainV1main has a field
		 * with the same name, BR_COOKTOP, that holds a different string.
		 */
		public final static String BR_COOKTOP = BR_ACTION_BASE
				+ "HYBRIDCOOKTOP_" + "MAIN(" + BASE + ")";

		public final static class layout {

		}

		public final static class image {
			/**
			 * For image n (1-6), ROOM_BACKGROUND_n = BASE + 0x6D + n (62110-62115) and ROOM_FIRE_n
			 * = BASE + 0x77 + n (62120-62125).
			 */
			public final static int BACKGROUND = BASE + 0x64;
			public final static int ROOM_BACKGROUND_1 = BASE + 0x6E;
			public final static int ROOM_BACKGROUND_2 = BASE + 0x6F;
			public final static int ROOM_BACKGROUND_3 = BASE + 0x70;
			public final static int ROOM_BACKGROUND_4 = BASE + 0x71;
			public final static int ROOM_BACKGROUND_5 = BASE + 0x72;
			public final static int ROOM_BACKGROUND_6 = BASE + 0x73;

			public final static int ROOM_FIRE_1 = BASE + 0x78;
			public final static int ROOM_FIRE_2 = BASE + 0x79;
			public final static int ROOM_FIRE_3 = BASE + 0x7A;
			public final static int ROOM_FIRE_4 = BASE + 0x7B;
			public final static int ROOM_FIRE_5 = BASE + 0x7C;
			public final static int ROOM_FIRE_6 = BASE + 0x7D;
		}

		public final static class text {
			/**
			 * Fifteen-long series, each starting where the previous one ends: TYPE_TITLE_n = BASE
			 * + 0x12B + n (62300-62314) and STATUS_n = BASE + 0x13A + n (62315-62329). ERROR_n
			 * starts after a gap at 0x154 (62340-62354), and PAGE_TEXT is 0x163 = 62355.
			 */
			public final static int TYPE_TITLE_1 = BASE + 0x12C;
			public final static int TYPE_TITLE_2 = BASE + 0x12D;
			public final static int TYPE_TITLE_3 = BASE + 0x12E;
			public final static int TYPE_TITLE_4 = BASE + 0x12F;
			public final static int TYPE_TITLE_5 = BASE + 0x130;
			public final static int TYPE_TITLE_6 = BASE + 0x131;
			public final static int TYPE_TITLE_7 = BASE + 0x132;
			public final static int TYPE_TITLE_8 = BASE + 0x133;
            public final static int TYPE_TITLE_9 = BASE + 0x134;
            public final static int TYPE_TITLE_10 = BASE + 0x135;
            public final static int TYPE_TITLE_11 = BASE + 0x136;
            public final static int TYPE_TITLE_12 = BASE + 0x137;
            public final static int TYPE_TITLE_13 = BASE + 0x138;
            public final static int TYPE_TITLE_14 = BASE + 0x139;
            public final static int TYPE_TITLE_15 = BASE + 0x13A;

			
			public final static int STATUS_1 = BASE + 0x13B;
			public final static int STATUS_2 = BASE + 0x13C;
			public final static int STATUS_3 = BASE + 0x13D;
			public final static int STATUS_4 = BASE + 0x13E;
			public final static int STATUS_5 = BASE + 0x13F;
			public final static int STATUS_6 = BASE + 0x140;
			public final static int STATUS_7 = BASE + 0x141;
			public final static int STATUS_8 = BASE + 0x142;
            public final static int STATUS_9 = BASE + 0x143;
            public final static int STATUS_10 = BASE + 0x144;
            public final static int STATUS_11 = BASE + 0x145;
            public final static int STATUS_12 = BASE + 0x146;
            public final static int STATUS_13 = BASE + 0x147;
            public final static int STATUS_14 = BASE + 0x148;
            public final static int STATUS_15 = BASE + 0x149;


			public final static int ERROR_1 = BASE + 0x154;
			public final static int ERROR_2 = BASE + 0x155;
			public final static int ERROR_3 = BASE + 0x156;
			public final static int ERROR_4 = BASE + 0x157;
			public final static int ERROR_5 = BASE + 0x158;
			public final static int ERROR_6 = BASE + 0x159;
			public final static int ERROR_7 = BASE + 0x15A;
			public final static int ERROR_8 = BASE + 0x15B;
            public final static int ERROR_9 = BASE + 0x15C;
            public final static int ERROR_10 = BASE + 0x15D;
            public final static int ERROR_11 = BASE + 0x15E;
            public final static int ERROR_12 = BASE + 0x15F;
            public final static int ERROR_13 = BASE + 0x160;
            public final static int ERROR_14 = BASE + 0x161;
            public final static int ERROR_15 = BASE + 0x162;
            
            public final static int PAGE_TEXT= BASE + 0x163;
		}

		public final static class button {
			/**
			 * ROOM_ONOFF_n = BASE + 0xDB + n, from 62220 for n = 1 through 62234 for n = 15.
			 */
			public final static int ROOM_ONOFF_1 = BASE + 0xDC;
			public final static int ROOM_ONOFF_2 = BASE + 0xDD;
			public final static int ROOM_ONOFF_3 = BASE + 0xDE;
			public final static int ROOM_ONOFF_4 = BASE + 0xDF;
			public final static int ROOM_ONOFF_5 = BASE + 0xE0;
			public final static int ROOM_ONOFF_6 = BASE + 0xE1;
			public final static int ROOM_ONOFF_7 = BASE + 0xE2;
			public final static int ROOM_ONOFF_8 = BASE + 0xE3;
			public final static int ROOM_ONOFF_9 = BASE + 0xE4;
			public final static int ROOM_ONOFF_10 = BASE + 0xE5;
			public final static int ROOM_ONOFF_11 = BASE + 0xE6;
            public final static int ROOM_ONOFF_12 = BASE + 0xE7;
            public final static int ROOM_ONOFF_13 = BASE + 0xE8;
            public final static int ROOM_ONOFF_14 = BASE + 0xE9;
            public final static int ROOM_ONOFF_15 = BASE + 0xEA;
			
			/**
			 * ROOM_TITLE_1 to ROOM_TITLE_8 fill 0xD2-0xD9 (62210-62217). 0xDA and 0xDB leave no
			 * room for more before ROOM_ONOFF_1 at 0xDC, so ROOM_TITLE_9 to ROOM_TITLE_15 continue
			 * after the arrows at 0xED-0xF3 (62237-62243). A title index maps to BASE + 0xD1 + n
			 * for n up to 8, and to BASE + 0xE4 + n above that.
			 */
			public final static int ROOM_TITLE_1 = BASE + 0xD2;
			public final static int ROOM_TITLE_2 = BASE + 0xD3;
			public final static int ROOM_TITLE_3 = BASE + 0xD4;
			public final static int ROOM_TITLE_4 = BASE + 0xD5;
			public final static int ROOM_TITLE_5 = BASE + 0xD6;
			public final static int ROOM_TITLE_6 = BASE + 0xD7;
			public final static int ROOM_TITLE_7 = BASE + 0xD8;
			public final static int ROOM_TITLE_8 = BASE + 0xD9;
            public final static int ROOM_TITLE_9 = BASE + 0xED;
            public final static int ROOM_TITLE_10 = BASE + 0xEE;
            public final static int ROOM_TITLE_11 = BASE + 0xEF;
            public final static int ROOM_TITLE_12 = BASE + 0xF0;
            public final static int ROOM_TITLE_13 = BASE + 0xF1;
            public final static int ROOM_TITLE_14 = BASE + 0xF2;
            public final static int ROOM_TITLE_15 = BASE + 0xF3;

			/**
			 * The arrows take 0xEB and 0xEC (62235, 62236), the two values right after
			 * ROOM_ONOFF_15. ALL_OFF is 0xC8 = 62200.
			 */
			public final static int LEFT_MOVE_BTN = BASE + 0xEB;
			public final static int RIGHT_MOVE_BTN = BASE + 0xEC;
			
			public final static int ALL_OFF = BASE + 0xC8;
			
			
		}
		
	}
	
	
	/**
	 * IDs for the electric range screen from BASE 40000, with six fireholes.
	 */
	public final static class ElectricRangeMainScreenID {
		final static int BASE = 0x00009C40;
		/**
		 * Evaluates to "kr.co.evnoto.wallpadhomectrl.BR_ELECTRIC_RANGE(40000)".
		 */
		public final static String BR_ELECTRIC_RANGE = BR_ACTION_BASE + "ELECTRIC_RANGE" + "(" + BASE + ")";
		
		public final static class layout {

		}

		public final static class image {
			/**
			 * BACKGROUND, RANGE_AREA and STATUS_IMG are 40100-40102. LEVEL_IMG_1 to LEVEL_IMG_9
			 * and LEVEL_IMG_T fill 0x6E-0x77 (40110-40119), so NUMBERING_IMG_1 to NUMBERING_IMG_6
			 * start at 0x78 (40120-40125) without overlap.
			 */
			public final static int BACKGROUND = BASE + 0x64;
			public final static int RANGE_AREA = BASE + 0x65;
			public final static int STATUS_IMG = BASE + 0x66;
			
			public final static int NUMBERING_IMG_1 = BASE + 0x78;
			public final static int NUMBERING_IMG_2 = BASE + 0x79;
			public final static int NUMBERING_IMG_3 = BASE + 0x7A;
			public final static int NUMBERING_IMG_4 = BASE + 0x7B;
			public final static int NUMBERING_IMG_5 = BASE + 0x7C;
			public final static int NUMBERING_IMG_6 = BASE + 0x7D;
			
			public final static int LEVEL_IMG_1 = BASE + 0x6E;
			public final static int LEVEL_IMG_2 = BASE + 0x6F;
			public final static int LEVEL_IMG_3 = BASE + 0x70;
			public final static int LEVEL_IMG_4 = BASE + 0x71;
			public final static int LEVEL_IMG_5 = BASE + 0x72;
			public final static int LEVEL_IMG_6 = BASE + 0x73;
            public final static int LEVEL_IMG_7 = BASE + 0x74;
            public final static int LEVEL_IMG_8 = BASE + 0x75;
            public final static int LEVEL_IMG_9 = BASE + 0x76;
			
			public final static int LEVEL_IMG_T = BASE + 0x77;
		}

		public final static class text {
			/**
			 * TITLE and STATUS are 40300 and 40301. The per-firehole groups advance by 10:
			 * KIND_TEXT_n = BASE + 309 + n, MODE_TEXT_n = BASE + 319 + n, ONOFF_TEXT_n = BASE +
			 * 329 + n, LEVEL_TEXT_n = BASE + 339 + n and TIMER_TEXT_n = BASE + 349 + n.
			 * CTR_WARN_MENT, at 0x164 = 356, comes right after TIMER_TEXT_6 (355).
			 */
			public final static int TITLE = BASE + 0x12C;
			public final static int STATUS = BASE + 0x12D;
			
			public final static int CTR_WARN_MENT = BASE + 0x164;
			
			public final static int KIND_TEXT_1 = BASE + 0x136;
			public final static int KIND_TEXT_2 = BASE + 0x137;
			public final static int KIND_TEXT_3 = BASE + 0x138;
			public final static int KIND_TEXT_4 = BASE + 0x139;
			public final static int KIND_TEXT_5 = BASE + 0x13A;
			public final static int KIND_TEXT_6 = BASE + 0x13B;
			
			public final static int MODE_TEXT_1 = BASE + 0x140;
			public final static int MODE_TEXT_2 = BASE + 0x141;
			public final static int MODE_TEXT_3 = BASE + 0x142;
			public final static int MODE_TEXT_4 = BASE + 0x143;
			public final static int MODE_TEXT_5 = BASE + 0x144;
			public final static int MODE_TEXT_6 = BASE + 0x145;
			
			public final static int ONOFF_TEXT_1 = BASE + 0x14A;
			public final static int ONOFF_TEXT_2 = BASE + 0x14B;
			public final static int ONOFF_TEXT_3 = BASE + 0x14C;
			public final static int ONOFF_TEXT_4 = BASE + 0x14D;
			public final static int ONOFF_TEXT_5 = BASE + 0x14E;
			public final static int ONOFF_TEXT_6 = BASE + 0x14F;
			
			public final static int LEVEL_TEXT_1 = BASE + 0x154;
			public final static int LEVEL_TEXT_2 = BASE + 0x155;
			public final static int LEVEL_TEXT_3 = BASE + 0x156;
			public final static int LEVEL_TEXT_4 = BASE + 0x157;
			public final static int LEVEL_TEXT_5 = BASE + 0x158;
			public final static int LEVEL_TEXT_6 = BASE + 0x159;
			
			public final static int TIMER_TEXT_1 = BASE + 0x15E;
			public final static int TIMER_TEXT_2 = BASE + 0x15F;
			public final static int TIMER_TEXT_3 = BASE + 0x160;
			public final static int TIMER_TEXT_4 = BASE + 0x161;
			public final static int TIMER_TEXT_5 = BASE + 0x162;
			public final static int TIMER_TEXT_6 = BASE + 0x163;
		}

		public final static class button {
			/**
			 * FIREHOLE_n = BASE + 0xC7 + n (40200-40205), and ALLOFF is 0xD2 = 40210.
			 */
			public final static int ALLOFF = BASE + 0xD2;
			
			public final static int FIREHOLE_1 = BASE + 0xC8;
			public final static int FIREHOLE_2 = BASE + 0xC9;
			public final static int FIREHOLE_3 = BASE + 0xCA;
			public final static int FIREHOLE_4 = BASE + 0xCB;
			public final static int FIREHOLE_5 = BASE + 0xCC;
			public final static int FIREHOLE_6 = BASE + 0xCD;
		}
		
	}
	
	/**
	 * IDs for the gas screen from BASE 5000: images 5100/5101, button CLOSE 5200 and texts
	 * 5300/5301. BR_GAS types its number as the literal 5000.
	 */
	public final static class GasMainScreenID {
		final static int BASE = 0x00001388;
		public final static String BR_GAS="kr.co.evnoto.wallpadhomectrl.BR_GAS(5000)";
		public final static class layout {

		}

		public final static class image {
			public final static int BACKGROUND = BASE + 0x64;
			public final static int STATUS_IMG = BASE + 0x65;
		}

		public final static class text {
			public final static int TITLE = BASE + 0x12C;
			public final static int STATUS = BASE + 0x12D;
		}

		public final static class button {
            public final static int CLOSE = BASE + 0xC8;
		}
		
	}
	/**
	 * IDs for the cooktop outlet screen from BASE 5100, only 100 above Gas. Its image BACKGROUND
	 * (5200) equals GasMainScreenID.button.CLOSE, and its button CLOSE (5300) equals
	 * GasMainScreenID.text.TITLE. BR_CookTopConcent types 5100 as a literal.
	 */
	public final static class CookTopConcentMainScreenID {
		final static int BASE = 0x000013EC;
        public final static String BR_CookTopConcent="kr.co.evnoto.wallpadhomectrl.BR_CookTopConcent(5100)";
		public final static class layout {

		}
		
		public final static class image {
			public final static int BACKGROUND = BASE + 0x64;
			public final static int STATUS_IMG = BASE + 0x65;
		}

		public final static class text {
			public final static int TITLE = BASE + 0x12C;
			public final static int STATUS = BASE + 0x12D;
		}

		public final static class button {
            public final static int CLOSE = BASE + 0xC8;
			
		}
		
	}
	
	/**
	 * IDs for the six-room heating screen from BASE 7000; BR_HEATING types 7000 as a literal. For
	 * room n, image ROOM_BACKGROUND_n = BASE + 0x6D + n and ROOM_FIRE_n = BASE + 0x77 + n. The
	 * title, mode, current-temperature and set-temperature texts are at BASE + 0x12B, 0x135, 0x13F
	 * and 0x149, plus n; for n = 2 they are 7301, 7311, 7321 and 7331.
	 */
	public final static class heatingV1main {
		final static int BASE = 0x00001B58;
        public final static String BR_HEATING="kr.co.evnoto.wallpadhomectrl.BR_HEATINGV1_MAIN(7000)";
		public final static class layout {

		}
		
		public final static class image {
			public final static int BACKGROUND = BASE + 0x64;
			public final static int ROOM_BACKGROUND_1 = BASE + 0x6E;
			public final static int ROOM_BACKGROUND_2 = BASE + 0x6F;			
			public final static int ROOM_BACKGROUND_3 = BASE + 0x70;
			public final static int ROOM_BACKGROUND_4 = BASE + 0x71;
			public final static int ROOM_BACKGROUND_5 = BASE + 0x72;
			public final static int ROOM_BACKGROUND_6 = BASE + 0x73;
			
			public final static int ROOM_FIRE_1 = BASE + 0x78;
			public final static int ROOM_FIRE_2 = BASE + 0x79;			
			public final static int ROOM_FIRE_3 = BASE + 0x7A;
			public final static int ROOM_FIRE_4 = BASE + 0x7B;
			public final static int ROOM_FIRE_5 = BASE + 0x7C;
			public final static int ROOM_FIRE_6 = BASE + 0x7D;
		}

		public final static class text {
			public final static int ROOM_TITLE_1 = BASE + 0x12C;
			public final static int ROOM_TITLE_2 = BASE + 0x12D;			
			public final static int ROOM_TITLE_3 = BASE + 0x12E;
			public final static int ROOM_TITLE_4 = BASE + 0x12F;
			public final static int ROOM_TITLE_5 = BASE + 0x130;
			public final static int ROOM_TITLE_6 = BASE + 0x131;
			
			
			public final static int ROOM_MODE_1 = BASE + 0x136;
			public final static int ROOM_MODE_2 = BASE + 0x137;			
			public final static int ROOM_MODE_3 = BASE + 0x138;
			public final static int ROOM_MODE_4 = BASE + 0x139;
			public final static int ROOM_MODE_5 = BASE + 0x13A;
			public final static int ROOM_MODE_6 = BASE + 0x13B;
			
			public final static int ROOM_NOWTEMP_1 = BASE + 0x140;
			public final static int ROOM_NOWTEMP_2 = BASE + 0x141;			
			public final static int ROOM_NOWTEMP_3 = BASE + 0x142;
			public final static int ROOM_NOWTEMP_4 = BASE + 0x143;
			public final static int ROOM_NOWTEMP_5 = BASE + 0x144;
			public final static int ROOM_NOWTEMP_6 = BASE + 0x145;
			
			public final static int ROOM_SETTEMP_1 = BASE + 0x14A;
			public final static int ROOM_SETTEMP_2 = BASE + 0x14B;			
			public final static int ROOM_SETTEMP_3 = BASE + 0x14C;
			public final static int ROOM_SETTEMP_4 = BASE + 0x14D;
			public final static int ROOM_SETTEMP_5 = BASE + 0x14E;
			public final static int ROOM_SETTEMP_6 = BASE + 0x14F;
		}

		public final static class button {
			/**
			 * ROOM_TITLE_n = BASE + 0xD1 + n (7210-7215) and ROOM_ONOFF_n = BASE + 0xDB + n
			 * (7220-7225). ALL_EXECUTION is 0xC8 = 7200. ALL_RELEASE, at 0xE2 = 7226, is the value
			 * right after ROOM_ONOFF_6, the slot heatingV2main uses for ROOM_ONOFF_7.
			 */
			public final static int ROOM_TITLE_1 = BASE + 0xD2;
			public final static int ROOM_TITLE_2 = BASE + 0xD3;
			public final static int ROOM_TITLE_3 = BASE + 0xD4;
			public final static int ROOM_TITLE_4 = BASE + 0xD5;
			public final static int ROOM_TITLE_5 = BASE + 0xD6;
			public final static int ROOM_TITLE_6 = BASE + 0xD7;
			
			public final static int ROOM_ONOFF_1 = BASE + 0xDC;
			public final static int ROOM_ONOFF_2 = BASE + 0xDD;
			public final static int ROOM_ONOFF_3 = BASE + 0xDE;
			public final static int ROOM_ONOFF_4 = BASE + 0xDF;
			public final static int ROOM_ONOFF_5 = BASE + 0xE0;
			public final static int ROOM_ONOFF_6 = BASE + 0xE1;
			
			public final static int ALL_EXECUTION = BASE + 0xC8;
			public final static int ALL_RELEASE = BASE + 0xE2;
		}
		
	}
	
	/**
	 * IDs for the heating popup with three tabs. BASE is public and is 0x1DB0 = 7600, and every
	 * offset and the BR_HEATING string match heatingV2Popup, so each ID here equals the same-named
	 * one there; screen.HeatingV1PopupScreen is 7200, not this BASE. The frame uses small offsets:
	 * images 7610-7612, buttons 7620-7626 and texts 7630-7633. Each tab gets its own BASE, 100
	 * apart: tabDefault 7700, tabReserbation 7800, tabSleep 7900.
	 */
	public final static class heatingV1Popup {
		public final static int BASE = 0x00001DB0;
        public final static String BR_HEATING="kr.co.evnoto.wallpadhomectrl.BR_HEATINGV2_POPUP(7600)";
		public final static class layout {

		}
		
		public final static class image {
			public final static int BACKGROUND = BASE + 0x0A;
			public final static int BACKGROUND_RESERV = BASE + 0x0B;
			public final static int BACKGROUND_SLEEP = BASE + 0x0C;
		}

		public final static class text {
			public final static int TITLE = BASE + 0x1E;
			public final static int TAB_DEFAULT = BASE + 0x1F;
			public final static int TAB_RESERV = BASE + 0x20;
			public final static int TAB_SLEEP = BASE + 0x21;							
		}

		
		public final static class button {
			/**
			 * EXIT is 0x14 = 7620 and the arrows are 7621/7622. The tab buttons TAP_DEFAULT,
			 * TAP_RESERVATION and TAP_SLEEP are 7623-7625, in the same order as the tab classes
			 * and the tab texts. MANUAL is 7626.
			 */
			public final static int ROOMSEL_LEFT = BASE + 0x15;
			public final static int ROOMSEL_RIGHT = BASE + 0x16;
			
			public final static int EXIT = BASE + 0x14;
			
			public final static int TAP_DEFAULT = BASE + 0x17;
			public final static int TAP_RESERVATION = BASE + 0x18;
			public final static int TAP_SLEEP = BASE + 0x19;
			
			public final static int MANUAL = BASE + 0x1A;
		}
		
		public final static class tabDefault {
			/**
			 * Must name heatingV1Popup.BASE explicitly. This field is itself called BASE, so a
			 * bare BASE in its own initializer would refer to the field being declared and would
			 * not compile. 7600 + 0x64 = 7700, which is also heatingV2Popup_Boiler.BASE.
			 */
			public final static int BASE = heatingV1Popup.BASE+0x64; 
			public final static class layout {
				/**
				 * A tab's layout ID is the tab BASE itself, with no +1.
				 */
				public final static int ALL = BASE;
			}
			public final static class image {
				/**
				 * BOX1 to FIRE run 7710-7717. The buttons ONOFF to OUTING are 7720-7724,
				 * TEMP_UP/TEMP_DN are 7725/7726, and the three texts are 7730-7732.
				 */
				public final static int BOX1 = BASE + 0x0A;
				public final static int BOX2 = BASE + 0x0B;
				public final static int BOXTEXT_1 = BASE + 0x0C;
				public final static int BOXTEXT_2 = BASE + 0x0D;
				public final static int NOWTEMP_BOX = BASE + 0x0E;
				public final static int SETTEMP_BOX = BASE + 0x0F;
				public final static int MODE_BOX = BASE + 0x10;
				public final static int FIRE = BASE + 0x11;
				
			}
			public final static class text {
				public final static int DRV_MODE = BASE+0x1E;
				public final static int NOW_TEMP = BASE+0x1F;
				public final static int SET_TEMP = BASE+0x20;
			}
	
			public final static class button {
				public final static int ONOFF = BASE + 0x14;
				public final static int HEATING = BASE + 0x15;
				public final static int RESERVATION = BASE + 0x16;
				public final static int SLEEP = BASE + 0x17;
				public final static int OUTING = BASE + 0x18;
				
				public final static int TEMP_UP = BASE + 0x19;
				public final static int TEMP_DN = BASE + 0x1A;				
			}
		}
		
		public final static class tabReserbation {
			/**
			 * 7600 + 0xC8 = 7800, qualified for the same self-reference reason as tabDefault.BASE.
			 */
			public final static int BASE = heatingV1Popup.BASE+0xC8; 
			public final static class layout {
				public final static int ALL = BASE;
			}
			public final static class image {
				public final static int BOX1 = BASE + 0x0A;
				public final static int BOXTEXT_1 = BASE + 0x0B;
				
			}
			public final static class text {
				
			}

			public final static class button {
				/**
				 * TIME_n = BASE + 0x14 + n, which gives 7821-7832 for the twelve hours. AMPM sits
				 * just below them at 0x14 = 7820.
				 */
				public final static int TIME_1 = BASE + 0x15;
				public final static int TIME_2 = BASE + 0x16;
				public final static int TIME_3 = BASE + 0x17;
				public final static int TIME_4 = BASE + 0x18;
				public final static int TIME_5 = BASE + 0x19;
				public final static int TIME_6 = BASE + 0x1A;
				public final static int TIME_7 = BASE + 0x1B;
				public final static int TIME_8 = BASE + 0x1C;
				public final static int TIME_9 = BASE + 0x1D;
				public final static int TIME_10 = BASE + 0x1E;
				public final static int TIME_11 = BASE + 0x1F;
				public final static int TIME_12 = BASE + 0x20;

				public final static int AMPM = BASE + 0x14;
			}
		}
		
		public final static class tabSleep {
			/**
			 * 7600 + 0x12C = 7900.
			 */
			public final static int BASE = heatingV1Popup.BASE+0x12C; 
			public final static class layout {
				public final static int ALL = BASE;
			}
			public final static class image {
				/**
				 * Each of the two value boxes gets a box, a caption and a blank: BOX1/BOX2 are
				 * 7910/7911, BOXTEXT_1/BOXTEXT_2 are 7912/7913 and BOXBLANK1/BOXBLANK2 are
				 * 7914/7915. The TIME and TEMP texts (7930/7931) pair with the TIME and TEMP arrow
				 * buttons (7920-7923).
				 */
				public final static int BOX1 = BASE + 0x0A;
				public final static int BOX2 = BASE + 0x0B;			
				public final static int BOXTEXT_1 = BASE + 0x0C;
				public final static int BOXTEXT_2 = BASE + 0x0D;
				public final static int BOXBLANK1 = BASE + 0x0E;
				public final static int BOXBLANK2 = BASE + 0x0F;
			}
			public final static class text {
				public final static int TIME = BASE+0x1E;
				public final static int TEMP = BASE+0x1F;
			}
	
			public final static class button {
				public final static int TIME_LEFT = BASE + 0x14;
				public final static int TIME_RIGHT = BASE + 0x15;	
				
				public final static int TEMP_LEFT = BASE + 0x16;
				public final static int TEMP_RIGHT = BASE + 0x17;	
			}
		}
		
	}
	
	/**
	 * IDs for the paged heating screen from BASE 7500; BR_HEATING types 7500. Text and buttons
	 * cover eight rooms, images only six. Its buttons from 0xC8 land on 7700-7731, which overlaps
	 * heatingV2Popup.tabDefault (BASE 7700): ALL_EXECUTION and
	 * heatingV2Popup.tabDefault.layout.ALL are both 7700.
	 */
	public final static class heatingV2main {
		final static int BASE = 0x00001D4C;
        public final static String BR_HEATING="kr.co.evnoto.wallpadhomectrl.BR_HEATINGV2_MAIN(7500)";
		public final static class layout {

		}
		
		public final static class image {
			public final static int BACKGROUND = BASE + 0x64;
			public final static int ROOM_BACKGROUND_1 = BASE + 0x6E;
			public final static int ROOM_BACKGROUND_2 = BASE + 0x6F;			
			public final static int ROOM_BACKGROUND_3 = BASE + 0x70;
			public final static int ROOM_BACKGROUND_4 = BASE + 0x71;
			public final static int ROOM_BACKGROUND_5 = BASE + 0x72;
			public final static int ROOM_BACKGROUND_6 = BASE + 0x73;
			
			public final static int ROOM_FIRE_1 = BASE + 0x78;
			public final static int ROOM_FIRE_2 = BASE + 0x79;			
			public final static int ROOM_FIRE_3 = BASE + 0x7A;
			public final static int ROOM_FIRE_4 = BASE + 0x7B;
			public final static int ROOM_FIRE_5 = BASE + 0x7C;
			public final static int ROOM_FIRE_6 = BASE + 0x7D;
		}

		public final static class text {
			/**
			 * Uses the same per-room text offsets as heatingV1main (title 0x12B + n, mode 0x135 +
			 * n, current 0x13F + n, set 0x149 + n), extended to n = 8. ROOM_SETTEMP_8 is therefore
			 * 0x151 = 7837, and PAGE_TEXT follows at 0x154 = 7840.
			 */
			public final static int ROOM_TITLE_1 = BASE + 0x12C;
			public final static int ROOM_TITLE_2 = BASE + 0x12D;			
			public final static int ROOM_TITLE_3 = BASE + 0x12E;
			public final static int ROOM_TITLE_4 = BASE + 0x12F;
			public final static int ROOM_TITLE_5 = BASE + 0x130;
			public final static int ROOM_TITLE_6 = BASE + 0x131;
			public final static int ROOM_TITLE_7 = BASE + 0x132;
			public final static int ROOM_TITLE_8 = BASE + 0x133;
			
			
			public final static int ROOM_MODE_1 = BASE + 0x136;
			public final static int ROOM_MODE_2 = BASE + 0x137;			
			public final static int ROOM_MODE_3 = BASE + 0x138;
			public final static int ROOM_MODE_4 = BASE + 0x139;
			public final static int ROOM_MODE_5 = BASE + 0x13A;
			public final static int ROOM_MODE_6 = BASE + 0x13B;
			public final static int ROOM_MODE_7 = BASE + 0x13C;
			public final static int ROOM_MODE_8 = BASE + 0x13D;
			
			public final static int ROOM_NOWTEMP_1 = BASE + 0x140;
			public final static int ROOM_NOWTEMP_2 = BASE + 0x141;			
			public final static int ROOM_NOWTEMP_3 = BASE + 0x142;
			public final static int ROOM_NOWTEMP_4 = BASE + 0x143;
			public final static int ROOM_NOWTEMP_5 = BASE + 0x144;
			public final static int ROOM_NOWTEMP_6 = BASE + 0x145;
			public final static int ROOM_NOWTEMP_7 = BASE + 0x146;
			public final static int ROOM_NOWTEMP_8 = BASE + 0x147;
			
			public final static int ROOM_SETTEMP_1 = BASE + 0x14A;
			public final static int ROOM_SETTEMP_2 = BASE + 0x14B;			
			public final static int ROOM_SETTEMP_3 = BASE + 0x14C;
			public final static int ROOM_SETTEMP_4 = BASE + 0x14D;
			public final static int ROOM_SETTEMP_5 = BASE + 0x14E;
			public final static int ROOM_SETTEMP_6 = BASE + 0x14F;
			public final static int ROOM_SETTEMP_7 = BASE + 0x150;
			public final static int ROOM_SETTEMP_8 = BASE + 0x151;
			
			public final static int PAGE_TEXT = BASE + 0x154;
		}

		public final static class button {
			/**
			 * ROOM_TITLE_n = BASE + 0xD1 + n (7710-7717) and ROOM_ONOFF_n = BASE + 0xDB + n
			 * (7720-7727). The four bulk buttons take 0xC8-0xCB (7700-7703), so ALL_RELEASE here
			 * is 7701 instead of sitting after the on/off row as in heatingV1main. The page arrows
			 * are LEFT at 0xE6 = 7730 and RIGHT at 0xE7 = 7731.
			 */
			public final static int ROOM_TITLE_1 = BASE + 0xD2;
			public final static int ROOM_TITLE_2 = BASE + 0xD3;
			public final static int ROOM_TITLE_3 = BASE + 0xD4;
			public final static int ROOM_TITLE_4 = BASE + 0xD5;
			public final static int ROOM_TITLE_5 = BASE + 0xD6;
			public final static int ROOM_TITLE_6 = BASE + 0xD7;
			public final static int ROOM_TITLE_7 = BASE + 0xD8;
			public final static int ROOM_TITLE_8 = BASE + 0xD9;
			
			public final static int ROOM_ONOFF_1 = BASE + 0xDC;
			public final static int ROOM_ONOFF_2 = BASE + 0xDD;
			public final static int ROOM_ONOFF_3 = BASE + 0xDE;
			public final static int ROOM_ONOFF_4 = BASE + 0xDF;
			public final static int ROOM_ONOFF_5 = BASE + 0xE0;
			public final static int ROOM_ONOFF_6 = BASE + 0xE1;
			public final static int ROOM_ONOFF_7 = BASE + 0xE2;
			public final static int ROOM_ONOFF_8 = BASE + 0xE3;
			
			public final static int ALL_EXECUTION = BASE + 0xC8;
			public final static int ALL_RELEASE = BASE + 0xC9;
			public final static int ALL_ON = BASE + 0xCA;
			public final static int ALL_OFF = BASE + 0xCB;
			
			public final static int RIGHT_MOVE_BTN = BASE + 0xE7;
			public final static int LEFT_MOVE_BTN = BASE + 0xE6;
		}
		
	}
	
	/**
	 * BASE 7600 = screen.HeatingV2PopupScreen, and BR_HEATING
	 * "kr.co.evnoto.wallpadhomectrl.BR_HEATINGV2_POPUP(7600)" is a literal. The same members and
	 * values appear under heatingV1Popup.
	 */
	public final static class heatingV2Popup {
		public final static int BASE = 0x00001DB0;
        public final static String BR_HEATING="kr.co.evnoto.wallpadhomectrl.BR_HEATINGV2_POPUP(7600)";
		public final static class layout {

		}
		
		public final static class image {
			public final static int BACKGROUND = BASE + 0x0A;
			public final static int BACKGROUND_RESERV = BASE + 0x0B;
			public final static int BACKGROUND_SLEEP = BASE + 0x0C;
		}

		public final static class text {
			public final static int TITLE = BASE + 0x1E;
			public final static int TAB_DEFAULT = BASE + 0x1F;
			public final static int TAB_RESERV = BASE + 0x20;
			public final static int TAB_SLEEP = BASE + 0x21;							
		}

		
		public final static class button {
			public final static int ROOMSEL_LEFT = BASE + 0x15;
			public final static int ROOMSEL_RIGHT = BASE + 0x16;
			
			public final static int EXIT = BASE + 0x14;
			
			public final static int TAP_DEFAULT = BASE + 0x17;
			public final static int TAP_RESERVATION = BASE + 0x18;
			public final static int TAP_SLEEP = BASE + 0x19;
			
			public final static int MANUAL = BASE + 0x1A;
		}
		
		public final static class tabDefault {
			/**
			 * Qualified for the same reason as in heatingV1Popup: a bare BASE would be this field
			 * reading itself. The result is 7700.
			 */
			public final static int BASE = heatingV2Popup.BASE + 0x64;
			public final static class layout {
				public final static int ALL = BASE;
			}
			
			public final static class image {
				public final static int BOX1 = BASE + 0x0A;
				public final static int BOX2 = BASE + 0x0B;
				public final static int BOXTEXT_1 = BASE + 0x0C;
				public final static int BOXTEXT_2 = BASE + 0x0D;
				public final static int NOWTEMP_BOX = BASE + 0x0E;
				public final static int SETTEMP_BOX = BASE + 0x0F;
				public final static int MODE_BOX = BASE + 0x10;
				public final static int FIRE = BASE + 0x11;
				
			}
			
			public final static class text {
				public final static int DRV_MODE = BASE+0x1E;
				public final static int NOW_TEMP = BASE+0x1F;
				public final static int SET_TEMP = BASE+0x20;
			}
			
			public final static class button {
				public final static int ONOFF = BASE + 0x14;
				public final static int HEATING = BASE + 0x15;
				public final static int RESERVATION = BASE + 0x16;
				public final static int SLEEP = BASE + 0x17;
				public final static int OUTING = BASE + 0x18;
				
				public final static int TEMP_UP = BASE + 0x19;
				public final static int TEMP_DN = BASE + 0x1A;
			}
			
		}
		
		public final static class tabReserbation {
			/**
			 * 7600 + 0xC8 = 7800, the same int as heatingV2Popup_Boiler.image.BACKGROUND.
			 */
			public final static int BASE = heatingV2Popup.BASE + 0xC8;
			public final static class layout {
				public final static int ALL = BASE;
			}
			
			public final static class image {
				public final static int BOX1 = BASE + 0x0A;
				public final static int BOXTEXT_1 = BASE + 0x0B;
			
			}
			
			public final static class text {
				
			}
			
			public final static class button {
				public final static int TIME_1 = BASE + 0x15;
				public final static int TIME_2 = BASE + 0x16;
				public final static int TIME_3 = BASE + 0x17;
				public final static int TIME_4 = BASE + 0x18;
				public final static int TIME_5 = BASE + 0x19;
				public final static int TIME_6 = BASE + 0x1A;
				public final static int TIME_7 = BASE + 0x1B;
				public final static int TIME_8 = BASE + 0x1C;
				public final static int TIME_9 = BASE + 0x1D;
				public final static int TIME_10 = BASE + 0x1E;
				public final static int TIME_11 = BASE + 0x1F;
				public final static int TIME_12 = BASE + 0x20;
				
				public final static int AMPM = BASE + 0x14;
			}
		}
		
		public final static class tabSleep {
			/**
			 * 7600 + 0x12C = 7900, the same int as heatingV2Popup_Boiler.button.EXIT (7700 +
			 * 0xC8).
			 */
			public final static int BASE = heatingV2Popup.BASE+0x12C;
			
			public final static class layout {
				public final static int ALL = BASE;
			}
			public final static class image {
				public final static int BOX1 = BASE + 0x0A;
				public final static int BOX2 = BASE + 0x0B;			
				public final static int BOXTEXT_1 = BASE + 0x0C;
				public final static int BOXTEXT_2 = BASE + 0x0D;
				public final static int BOXBLANK1 = BASE + 0x0E;
				public final static int BOXBLANK2 = BASE + 0x0F;
			}
			
			public final static class text {
				public final static int TIME = BASE+0x1E;
				public final static int TEMP = BASE+0x1F;
			}
			
			public final static class button {
				public final static int TIME_LEFT = BASE + 0x14;
				public final static int TIME_RIGHT = BASE + 0x15;
				
				public final static int TEMP_LEFT = BASE + 0x16;
				public final static int TEMP_RIGHT = BASE + 0x17;
			}
		}
		
	}
	
	/**
	 * IDs for the boiler settings popup from BASE 7700; BR_HEATING types 7700. Its images
	 * (7800-7833) fall on tabReserbation's numbers, and its button EXIT (7900) falls on
	 * tabSleep.BASE, because heatingV2Popup places its tabs at 7700-7900 by adding to 7600.
	 */
	public final static class heatingV2Popup_Boiler {
		final static int BASE = 0x00001E14;
        public final static String BR_HEATING="kr.co.evnoto.wallpadhomectrl.BR_HEATINGV2_POPUP_BOILER(7700)";
		public final static class layout {

		}
		
		public final static class image {
			/**
			 * BACKGROUND and MAINTITLE are 7800 and 7801. For box k (1-4), BOXk = 7809 + k,
			 * BOXTEXTk = 7819 + k and BOXBLANKk = 7829 + k, so the three parts of one box are 10
			 * apart.
			 */
			public final static int BACKGROUND = BASE + 0x64;
			public final static int MAINTITLE = BASE + 0x65;
			
			public final static int BOX1= BASE + 0x6E;
			public final static int BOX2= BASE + 0x6F;
			public final static int BOX3= BASE + 0x70;
			public final static int BOX4= BASE + 0x71;
			public final static int BOXTEXT1= BASE + 0x78;
			public final static int BOXTEXT2= BASE + 0x79;
			public final static int BOXTEXT3= BASE + 0x7A;
			public final static int BOXTEXT4= BASE + 0x7B;
			public final static int BOXBLANK1= BASE + 0x82;
			public final static int BOXBLANK2= BASE + 0x83;
			public final static int BOXBLANK3= BASE + 0x84;
			public final static int BOXBLANK4= BASE + 0x85;

		}

		public final static class text {
			/**
			 * The values HEATINGWATER to ASNOTI are 8000-8004, and the titles are 8005-8009. Each
			 * of the first four values has its title six above it (HEATINGWATER 8000 and
			 * HEATINGWATER_TITLE 8006). 8000 is also AirQualityMainScreenID.BASE.
			 */
			public final static int HEATINGWATER = BASE + 0x12C;
			public final static int HOTWATER= BASE+ 0x12D;
			public final static int FROSTPROTECTMODE= BASE+ 0x12E;
			public final static int ERRORCODE= BASE+ 0x12F;
			public final static int ASNOTI= BASE+ 0x130;

			public final static int TITLE = BASE + 0x131;
			public final static int HEATINGWATER_TITLE = BASE + 0x132;
			public final static int HOTWATER_TITLE= BASE+ 0x133;
			public final static int FROST_TITLE= BASE+ 0x134;
			public final static int ERRCODE_TITLE= BASE+ 0x135;

		}

		public final static class button {
			
			/**
			 * EXIT is 7900. The left/right pairs for heating water (7901, 7902) and hot water
			 * (7903, 7904) follow in order, then MANUAL at 7905.
			 */
			public final static int HEATING_WATER_LEFT= BASE+ 0xC9;
			public final static int HEATING_WATER_RIGHT= BASE+ 0xCA;
			public final static int HOT_WATER_LEFT= BASE+ 0xCB;
			public final static int HOT_WATER_RIGHT= BASE+ 0xCC;

			public final static int EXIT = BASE+0xC8;
			public final static int MANUAL = BASE+0xCD;

		}


	}
	
	/**
	 * IDs for the curtain screen from BASE 63000: images 63100/63101, text STATUS 63300 and text
	 * ERROR at 0x162 = 63354.
	 */
	public final static class CurtainV1main {
		final static int BASE = 0x0000F618;
        /**
         * This holds the curtain action "kr.co.evnoto.wallpadhomectrl.BR_CURTAINV1_MAIN(63000)"
         * under the field name BR_COOKTOP, and callers reach it by that name.
         * HybridCookTopmain.BR_COOKTOP is a different string.
         */
        public final static String BR_COOKTOP="kr.co.evnoto.wallpadhomectrl.BR_CURTAINV1_MAIN(63000)";
		public final static class layout {

		}
		
		public final static class image {
			public final static int BACKGROUND = BASE + 0x64;
			public final static int CURTAIN = BASE + 0x65;
			
		}

		public final static class text {
			public final static int STATUS = BASE + 0x12C;
			public final static int ERROR = BASE + 0x162;
			
		}

		public final static class button {
			/**
			 * OFF is 0xC8 = 63200; ON, STOP, ISLIVINGROOM and ISROOM run 0xD2-0xD5 (63210-63213).
			 */
			public final static int ON = BASE + 0xD2;
			public final static int OFF = BASE + 0xC8;
			public final static int STOP = BASE + 0xD3;
			public final static int ISLIVINGROOM = BASE + 0xD4;
			public final static int ISROOM = BASE + 0xD5;
		}
		
	}
	

	/**
	 * IDs for the ventilation screen from BASE 4000; BR_VENTI types 4000. Values reach 4330 (text
	 * VENTI_ERROR), so they run into VentiPopup_Reservation (4100), VentiPopup_Alarm (4200) and
	 * VentiPopup_Service (4300): image BACKGROUND is 4100 and button RESERVATION_SET is 4200.
	 */
	public final static class VentiMainScreenID {
		final static int BASE = 0x00000FA0;
        public final static String BR_VENTI="kr.co.evnoto.wallpadhomectrl.BR_VENTI(4000)";
		public final static class layout {

		}
		
		public final static class image {
			/**
			 * Declared out of order, but the seventeen offsets are exactly 0x64 to 0x74
			 * (4100-4116), each used once. The next free image value is 0x75.
			 */
			public final static int BACKGROUND = BASE + 0x64;
			public final static int BACKGROUND_BOX = BASE + 0x74;
			public final static int BACKGROUND_SUB = BASE + 0x65;
			public final static int FAN = BASE + 0x66;
			public final static int RESERVATION = BASE + 0x69;
			public final static int RESERVATION_TITLE = BASE + 0x71;
			public final static int LINE1 = BASE + 0x67;
			public final static int LINE2 = BASE + 0x68;
			public final static int ONOFF_TITLE = BASE + 0x70;
			public final static int HEATER_TITLE = BASE + 0x6F;
			public final static int BYPASS_TITLE = BASE + 0x6E;
			public final static int FILLTER_CHANGE = BASE + 0x6D;
			public final static int TIMER_TITLE = BASE + 0x6B;
			public final static int WIND_TITLE = BASE + 0x6A;
			public final static int TIMER_BLANK = BASE + 0x6C;
			public final static int BATHROOM_TITLE = BASE + 0x73;
			public final static int AUTODRIVING_TITLE = BASE + 0x72;
		}

		public final static class text {
			/**
			 * TITLE to OUTAIR_TITLE are 0x12C-0x139 (4300-4313), with none skipped. VENTI_TITLE is
			 * 0x140 = 4320 and VENTI_ERROR is 0x14A = 4330.
			 */
			public final static int TITLE = BASE + 0x12C;
			public final static int HEATER_TIME = BASE + 0x12D;
			public final static int ONOFF_TITLE = BASE + 0x12E;
			public final static int RESERV_TITLE = BASE + 0x12F;
			public final static int EXHAUSTION_TITLE = BASE + 0x130;
			public final static int WIND_POWER_TITLE = BASE + 0x131;
			public final static int BYPASS_TITLE = BASE + 0x132;
			public final static int TIMER_TITLE = BASE + 0x133;
			public final static int HEATER_TITLE = BASE + 0x134;
			public final static int TIMER_TEXT = BASE + 0x135;
			public final static int AUTODRIVING_TITLE = BASE + 0x136;
			public final static int SLEEP_TITLE = BASE + 0x137;
			public final static int INNER_CYCLE_TITLE = BASE + 0x138;
			public final static int OUTAIR_TITLE = BASE + 0x139;
			
			
			public final static int VENTI_TITLE = BASE + 0x140;
			public final static int VENTI_ERROR = BASE + 0x14A;
			
		}

		public final static class button {
			/**
			 * RESERVATION_SET to BATHROOM fill 0xC8-0xD3 (4200-4211). INNERCYCLE, OUTAIRCLEAN,
			 * SLEEP and FILLTER_SERVICE take 0xDC-0xDF (4220-4223), in that value order. VENTIBTN
			 * is 0xE6 = 4230 and VENTIFILTERBTN is 0xF0 = 4240.
			 */
			public final static int RESERVATION_SET = BASE + 0xC8;
			public final static int ONOFF = BASE + 0xC9;
			public final static int WIND_1 = BASE + 0xCA;
			public final static int WIND_2 = BASE + 0xCB;
			public final static int WIND_3 = BASE + 0xCC;
			public final static int TIMER_LEFT = BASE + 0xCD;
			public final static int TIMER_RIGHT = BASE + 0xCE;
			public final static int BYPASS = BASE + 0xCF;
			public final static int HEATER = BASE + 0xD0;
			public final static int FILLTER_CHANGE = BASE + 0xD1;
			public final static int AUTODRIVING = BASE + 0xD2;
			public final static int BATHROOM = BASE + 0xD3;
			public final static int SLEEP = BASE + 0xDE;
			public final static int INNERCYCLE = BASE + 0xDC;
			public final static int OUTAIRCLEAN = BASE + 0xDD;
			public final static int FILLTER_SERVICE = BASE + 0xDF;
			
			public final static int VENTIBTN = BASE + 0xE6;
			public final static int VENTIFILTERBTN = BASE + 0xF0;

		}
		
	}

	/**
	 * IDs for the second ventilation screen from BASE 4400, using decimal offsets. Its nested
	 * classes are named IMG, TXT and BTN instead of image, text and button, so references written
	 * with the other blocks' class names do not resolve here.
	 */
	public final static class VentilationMainScreenID {
		final static int BASE = 0x00001130;
		/**
		 * Evaluates to "kr.co.evnoto.wallpadhomectrl.BR_VENTI(4400)". It has the same name part as
		 * VentiMainScreenID.BR_VENTI and differs only in the number.
		 */
		public final static String BR_VENTI = BR_ACTION_BASE + "VENTI(" + BASE + ")";

		public final static class layout {

		}

		public final static class IMG {
			/**
			 * Images run 4500-4520 in declaration order; the four air-quality and brightness
			 * status images at the end are 4517-4520.
			 */
			public final static int BACKGROUND = BASE + 100;
			public final static int BACKGROUND_SUB = BASE + 101;
			public final static int FAN = BASE + 102;
			public final static int LINE1 = BASE + 103;
			public final static int LINE2 = BASE + 104;
			public final static int RESERVATION = BASE + 105;
			public final static int WIND_TITLE = BASE + 106;
			public final static int TIMER_TITLE = BASE + 107;
			public final static int TIMER_BLANK = BASE + 108;
			public final static int FILLTER_CHANGE = BASE + 109;
			public final static int BYPASS_TITLE = BASE + 110;
			public final static int HEATER_TITLE = BASE + 111;
			public final static int ONOFF_TITLE = BASE + 112;
			public final static int RESERVATION_TITLE = BASE + 113;
			public final static int AUTODRIVING_TITLE = BASE + 114;
			public final static int BATHROOM_TITLE = BASE + 115;
			public final static int BACKGROUND_BOX = BASE + 116;

			public final static int AIRQUALITY_STATUS_PM10 = BASE + 117;
			public final static int AIRQUALITY_STATUS_PM2p5 = BASE + 118;
			public final static int AIRQUALITY_STATUS_CO2 = BASE + 119;
			public final static int BRIGHTNESS_STATUS = BASE + 120;
		}

		public final static class TXT {
			/**
			 * Titles are 4700-4711, values 4720-4723, air-quality rows 4750-4758 and room titles
			 * 4900-4907.
			 */
			public final static int TITLE = BASE + 300;
			public final static int TITLE_ONOFF_POWER = BASE + 301;
			public final static int TITLE_ONOFF_AUTOCLEAN = BASE + 302;
			public final static int TITLE_ONOFF_RESERVATION = BASE + 303;
			public final static int TITLE_ONOFF_HEATER = BASE + 304;
			public final static int TITLE_ONOFF_SLEEP = BASE + 305;
			public final static int TITLE_ONOFF_MODE_AUTO = BASE + 306;
			public final static int TITLE_VENTILMODE = BASE + 307;
			public final static int TITLE_WINDVOL = BASE + 308;
			public final static int TITLE_TIMER = BASE + 309;
			public final static int TITLE_ONOFF_SANITIZATION = BASE + 310;
			public final static int TITLE_ONOFF_VENTILATION = BASE + 311;

			public final static int HEATER_TIME = BASE + 320;
			public final static int TIMER_VALUE = BASE + 321;
			public final static int INSTRUCTION = BASE + 322;
			public final static int ALARM_MESSAGE = BASE + 323;

			/**
			 * Three rows of three, each in PM10, PM2p5, CO2 order: titles at 350-352, status at
			 * 353-355 and figures at 356-358. The same pollutant is therefore three apart from row
			 * to row (AIRQUALITY_TITLE_CO2 4752, AIRQUALITY_STATUS_CO2 4755, AIRQUALITY_FIGURE_CO2
			 * 4758).
			 */
			public final static int AIRQUALITY_TITLE_PM10 = BASE + 350;
			public final static int AIRQUALITY_TITLE_PM2p5 = BASE + 351;
			public final static int AIRQUALITY_TITLE_CO2 = BASE + 352;
			public final static int AIRQUALITY_STATUS_PM10 = BASE + 353;
			public final static int AIRQUALITY_STATUS_PM2p5 = BASE + 354;
			public final static int AIRQUALITY_STATUS_CO2 = BASE + 355;
			public final static int AIRQUALITY_FIGURE_PM10 = BASE + 356;
			public final static int AIRQUALITY_FIGURE_PM2p5 = BASE + 357;
			public final static int AIRQUALITY_FIGURE_CO2 = BASE + 358;

			/**
			 * ROOM_TITLE_n = BASE + 499 + n (4900-4907). The matching BTN.ROOM_ONOFF_n is 100
			 * lower, at BASE + 399 + n.
			 */
			public final static int ROOM_TITLE_1 = BASE + 500;
			public final static int ROOM_TITLE_2 = BASE + 501;
			public final static int ROOM_TITLE_3 = BASE + 502;
			public final static int ROOM_TITLE_4 = BASE + 503;
			public final static int ROOM_TITLE_5 = BASE + 504;
			public final static int ROOM_TITLE_6 = BASE + 505;
			public final static int ROOM_TITLE_7 = BASE + 506;
			public final static int ROOM_TITLE_8 = BASE + 507;
		}

		public final static class BTN {
			/**
			 * The buttons run 4600-4611, then 4620-4632, then the room on/off row at 4800-4807.
			 */
			public final static int RESERVATION_SET = BASE + 200;
			public final static int ONOFF_POWER = BASE + 201;
			public final static int WIND_1 = BASE + 202;
			public final static int WIND_2 = BASE + 203;
			public final static int WIND_3 = BASE + 204;
			public final static int TIMER_LEFT = BASE + 205;
			public final static int TIMER_RIGHT = BASE + 206;
			public final static int MODE_BYPASS = BASE + 207;
			public final static int ONOFF_HEATER = BASE + 208;
			public final static int FILLTER_CHANGE = BASE + 209;
			public final static int MODE_AUTODRIVING = BASE + 210;
			public final static int BATHROOM = BASE + 211;
			public final static int MODE_INNERCYCLE = BASE + 220;
			public final static int MODE_OUTAIRCLEAN = BASE + 221;
			public final static int MODE_SLEEP = BASE + 222;
			public final static int FILLTER_SERVICE = BASE + 223;
			public final static int MODE_NORMAL = BASE + 224;
			public final static int ONOFF_AUTOCLEAN = BASE + 225;
			public final static int ONOFF_RESERVATION = BASE + 226;
			public final static int ONOFF_CONFIG = BASE + 227;
			public final static int ROOM_BACK = BASE + 228;
			public final static int ROOM_NEXT = BASE + 229;
			public final static int SANITIZTION_BG = BASE + 230;
			public final static int ONOFF_VENTILATION = BASE + 231;
			public final static int ONOFF_SANITIZATION = BASE + 232;

			public final static int ROOM_ONOFF_1 = BASE + 400;
			public final static int ROOM_ONOFF_2 = BASE + 401;
			public final static int ROOM_ONOFF_3 = BASE + 402;
			public final static int ROOM_ONOFF_4 = BASE + 403;
			public final static int ROOM_ONOFF_5 = BASE + 404;
			public final static int ROOM_ONOFF_6 = BASE + 405;
			public final static int ROOM_ONOFF_7 = BASE + 406;
			public final static int ROOM_ONOFF_8 = BASE + 407;
		}

	}

	/**
	 * IDs for the ventilation reservation popup from BASE 4100; BR_VENTI_RESERVATION evaluates to
	 * "kr.co.evnoto.wallpadhomectrl.BR_VENTI_RESERVATION(4100)". TIME_n = BASE + 202 + n gives
	 * 4303 for n = 1 through 4314 for n = 12, between AMPM (4302) and MANUAL (4315). EXIT is 4300,
	 * the same int as VentiPopup_Service.BASE.
	 */
	public final static class VentiPopup_Reservation {
		final static int BASE = 0x00001004;
		public final static String BR_VENTI_RESERVATION = BR_ACTION_BASE + "VENTI_RESERVATION(" + BASE + ")";

		public final static class layout {

		}

		public final static class image {
			/**
			 * Images are 4200-4204 and texts are 4400/4401. 4200 is also VentiPopup_Alarm.BASE,
			 * and 4400 is VentilationMainScreenID.BASE.
			 */
			public final static int BACKGROUND = BASE + 100;
			public final static int BOX1 = BASE + 101;
			public final static int BOX2 = BASE + 102;
			public final static int MAINTITLE = BASE + 103;
			public final static int SUBTITLE = BASE + 104;
		}

		public final static class text {
			public final static int MAINTITLE = BASE + 300;
			public final static int ONOFFTITLE = BASE + 301;
		}

		public final static class button {
			public final static int EXIT = BASE + 200;
			public final static int START_STOP = BASE + 201;
			public final static int AMPM = BASE + 202;
			public final static int TIME_1 = BASE + 203;
			public final static int TIME_2 = BASE + 204;
			public final static int TIME_3 = BASE + 205;
			public final static int TIME_4 = BASE + 206;
			public final static int TIME_5 = BASE + 207;
			public final static int TIME_6 = BASE + 208;
			public final static int TIME_7 = BASE + 209;
			public final static int TIME_8 = BASE + 210;
			public final static int TIME_9 = BASE + 211;
			public final static int TIME_10 = BASE + 212;
			public final static int TIME_11 = BASE + 213;
			public final static int TIME_12 = BASE + 214;
			public final static int MANUAL = BASE + 215;
		}
	}

	/**
	 * IDs for the ventilation alarm popup from BASE 4200. It has no action string and no layout
	 * class. Besides images (4300, 4301), buttons OK/CANCEL (4400, 4401) and four text lines
	 * (4500-4503), it numbers alarm kinds.
	 */
	public final static class VentiPopup_Alarm {
		final static int BASE = 0x00001068;

		public final static class image {
			public final static int BACKGROUND = BASE + 100;
			public final static int IMAGE = BASE + 101;
		}

		public final static class text {
			public final static int TEXT1 = BASE + 300;
			public final static int TEXT2 = BASE + 301;
			public final static int TEXT3 = BASE + 302;
			public final static int TEXT4 = BASE + 303;
		}

		public final static class button {
			public final static int OK = BASE + 200;
			public final static int CANCEL = BASE + 201;
		}

		// 알람 팝업 종류
		public final static class kind {
			/**
			 * Kinds are BASE + 1 to BASE + 10 (4201-4210), below the images at BASE + 100. Within
			 * this block a kind value therefore equals no image, button or text value, and up to
			 * 99 kinds fit below 4300.
			 */
			public final static int ReservationClear = BASE + 1;
			public final static int HeaterOn = BASE + 2;
			public final static int FilterReset = BASE + 3;
			public final static int SafeMode = BASE + 4;
			public final static int HDCAutoAirCleanOn = BASE + 5;
			public final static int CancelHDCAutoAirCleanNRunReservation = BASE + 6;
			public final static int CancelReservationNRunAutoAirClean = BASE + 7;
			public final static int AirQualityFanWarning = BASE + 8;
			public final static int TurnOnVentilPower = BASE + 9;
			public final static int DeviceError = BASE + 10;
		}
	}

	/**
	 * IDs for the service call popup from BASE 4300: images 4400/4401, button OK 4500 and texts
	 * 4600/4601. 4400 is also VentilationMainScreenID.BASE, and 4500 is
	 * VentilationMainScreenID.IMG.BACKGROUND.
	 */
	public final static class VentiPopup_Service {
		final static int BASE = 0x000010CC;

		public final static class layout {

		}

		public final static class image {
			public final static int BACKGROUND = BASE + 100;
			public final static int IMAGE = BASE + 101;
		}

		public final static class text {
			public final static int TEXT1 = BASE + 300;
			public final static int TEXT2 = BASE + 301;
		}

		public final static class button {
			public final static int OK = BASE + 200;
		}
	}
	
	/**
	 * IDs for the air quality screen from BASE 8000; BR_AIRQUALITY types 8000. Texts come in dust,
	 * fine dust, CO2 order three times: titles 8300-8302, status words 8303-8305 and values
	 * 8306-8308. The same measurement is thus three apart from one row to the next, and the status
	 * images 8102-8104 keep the same order.
	 */
	public final static class AirQualityMainScreenID {
		final static int BASE = 0x00001F40;
		public final static String BR_AIRQUALITY="kr.co.evnoto.wallpadhomectrl.BR_AIRQUALITY(8000)";
		public final static class layout {

		}
		
		public final static class image {
			public final static int BACKGROUND       		= BASE + 100;
			public final static int BACKGROUND_LINE 		= BASE + 101;
			public final static int STATUS_IMG_DUST 	    = BASE + 102;
			public final static int STATUS_IMG_FINEDUST 	= BASE + 103;
			public final static int STATUS_IMG_CO2		 	= BASE + 104;
		}

		public final static class text {
			public final static int TITLE_DUST      = BASE+0x12C;
			public final static int TITLE_FINEDUST  = BASE+0x12D;
			public final static int TITLE_CO2   	= BASE+0x12E;
			public final static int STATUS_DUST_TEXT       	= BASE+0x12F;
			public final static int STATUS_FINEDUST_TEXT	= BASE+0x130;
			public final static int STATUS_CO2_TEXT       	= BASE+0x131;
			public final static int STATUS_DUST_VALUE       	= BASE+0x132;
			public final static int STATUS_FINEDUST_VALUE		= BASE+0x133;
			public final static int STATUS_CO2_VALUE       	= BASE+0x134;
			
		}

		public final static class button {
			/**
			 * DUST_INFO_BTN, VENTI_RUN_BTN, CTRL_LEDBRIGHTNESS and CTRL_FANMODE are 8200-8203.
			 */
			public final static int DUST_INFO_BTN     		= BASE + 0xC8;
			public final static int VENTI_RUN_BTN       	= BASE + 0xC9;
			public final static int CTRL_LEDBRIGHTNESS		= BASE + 0xCA;
			public final static int CTRL_FANMODE 	 		= BASE + 0xCB;
			
		}
		
	}
	
	/**
	 * IDs for the dust information screen. BASE is 0x1F40 = 8000, the same as
	 * AirQualityMainScreenID and not screen.DustInfoScreen (8100), so image.BACKGROUND here and
	 * AirQualityMainScreenID.image.BACKGROUND are both 8100. The action string lives in a field
	 * named DustInfoScreen and types its number: "kr.co.evnoto.wallpadhomectrl.BR_DUSTINFO(8000)".
	 */
	public final static class DustInfoScreenID {
		final static int BASE = 0x00001F40;
		public final static String DustInfoScreen="kr.co.evnoto.wallpadhomectrl.BR_DUSTINFO(8000)";
		public final static class layout {

		}
		
		public final static class image {
			public final static int BACKGROUND      		= BASE + 100;
			/**
			 * FACE_n = BASE + 100 + n for the eight levels (8101-8108).
			 */
			public final static int FACE_1 		= BASE + 101;
			public final static int FACE_2 	    		= BASE + 102;
			public final static int FACE_3	    			= BASE + 103;
			public final static int FACE_4		 		= BASE + 104;
			public final static int FACE_5 	    		= BASE + 105;
			public final static int FACE_6 	    		= BASE + 106;
            public final static int FACE_7                 = BASE + 107;
            public final static int FACE_8                 = BASE + 108;
		}

		public final static class text {
			/**
			 * TEXT_MAIN_EXPLAIN and TEXT_SUB_EXPLAIN are declared first, but their values are 8325
			 * and 8326, between TEXT_DUST_STEP_TITLE (8324) and TEXT_DUST (8327).
			 */
			public final static int TEXT_MAIN_EXPLAIN      = BASE + 325;
			public final static int TEXT_SUB_EXPLAIN  	   = BASE + 326;
			
			/**
			 * Level texts follow one order (BEST, GOOD, FINE, NORMAL, BAD, QUITE_BAD, WORSE,
			 * WORST) for dust, fine dust and CO2. Level k of measurement m is BASE + 300 + 8m + k,
			 * with m = 0, 1, 2 and k = 0 to 7; for example, TEXT_FINEDUST_BAD is 8000 + 300 + 8 +
			 * 4 = 8312.
			 */
			public final static int TEXT_DUST_BEST 			 = BASE + 300;
			public final static int TEXT_DUST_GOOD		 = BASE + 301;
            public final static int TEXT_DUST_FINE            = BASE + 302;
            public final static int TEXT_DUST_NORMAL          = BASE + 303;
            public final static int TEXT_DUST_BAD             = BASE + 304;
            public final static int TEXT_DUST_QUITE_BAD       = BASE + 305;
            public final static int TEXT_DUST_WORSE           = BASE + 306;
            public final static int TEXT_DUST_WORST           = BASE + 307;
						
			public final static int TEXT_FINEDUST_BEST     = BASE + 308;
			public final static int TEXT_FINEDUST_GOOD 	   = BASE + 309;
            public final static int TEXT_FINEDUST_FINE        = BASE + 310;
            public final static int TEXT_FINEDUST_NORMAL      = BASE + 311;
            public final static int TEXT_FINEDUST_BAD         = BASE + 312;
            public final static int TEXT_FINEDUST_QUITE_BAD   = BASE + 313;
            public final static int TEXT_FINEDUST_WORSE       = BASE + 314;
            public final static int TEXT_FINEDUST_WORST       = BASE + 315;

			public final static int TEXT_CO2_BEST          = BASE + 316;
			public final static int TEXT_CO2_GOOD           = BASE + 317;
			public final static int TEXT_CO2_FINE          = BASE + 318;
            public final static int TEXT_CO2_NORMAL      	= BASE + 319;
            public final static int TEXT_CO2_BAD         	= BASE + 320;
            public final static int TEXT_CO2_QUITE_BAD  	= BASE + 321;
            public final static int TEXT_CO2_WORSE       	= BASE + 322;
            public final static int TEXT_CO2_WORST       	= BASE + 323;
			
			public final static int TEXT_DUST_STEP_TITLE     = BASE + 324;

			public final static int TEXT_DUST              = BASE + 327;
			public final static int TEXT_FINEDUST 	      = BASE + 328;
			public final static int TEXT_CO2               = BASE + 329;
			
			/**
			 * TEXT_STEP_n = BASE + 329 + n (8330-8337), one per level, the same count as FACE_1 to
			 * FACE_8.
			 */
			public final static int TEXT_STEP_1  			= BASE + 330;
			public final static int TEXT_STEP_2  			= BASE + 331;
			public final static int TEXT_STEP_3  			= BASE + 332;
			public final static int TEXT_STEP_4  			= BASE + 333;
			public final static int TEXT_STEP_5  			= BASE + 334;
			public final static int TEXT_STEP_6  			= BASE + 335;
			public final static int TEXT_STEP_7  			= BASE + 336;
			public final static int TEXT_STEP_8  			= BASE + 337;

		}

		/**
		 * Empty: this screen names no buttons.
		 */
		public final static class button {
			
		}
    
	}

	/**
	 * IDs for the door lock screen from BASE 6000: images 6100/6101, button OPEN 6200 and text
	 * STATUS 6300. BR_DOORLOCK types 6000.
	 */
	public final static class DoorLockMainScreenID {
		final static int BASE = 0x00001770;
        public final static String BR_DOORLOCK="kr.co.evnoto.wallpadhomectrl.BR_DOORLOCK(6000)";
		public final static class layout {

		}
		
		public final static class image {
			public final static int BACKGROUND = BASE+0x64;
			public final static int STATUS_IMG = BASE + 0x65;			
		}

		public final static class text {
			public final static int STATUS = BASE+0x12C ;
			
		}

		public final static class button {
			public final static int OPEN = BASE+0xC8 ;
			
		}
		
	}

	public final static class ConcentEnergyMeterPopupScreen {
		final static int BASE = 0x00011528;
        public final static String BR_CONCENT="kr.co.evnoto.wallpadhomectrl.BR_CONCENT(71000)";
		public final static class layout {
	        public final static int LIGHT = BASE + 1;
	    }

		public final static class image {
		    public final static int BACKGROUND = BASE + 100;
            public final static int BOX1 = BASE + 101;
            public final static int BOX2 = BASE + 102;
            public final static int TEXTIMG = BASE + 103;
            public final static int NOWBOX1 = BASE + 110;
            public final static int NOWBOX2 = BASE + 111;
            public final static int SETBOX1 = BASE + 120;
            public final static int SETBOX2 = BASE + 121;
            
            public final static int CONCENT1 = BASE + 130;
            public final static int CONCENT2 = BASE + 131;
            public final static int CONCENT3 = BASE + 132;
            public final static int CONCENT4 = BASE + 133;
		}

		public final static class text {
		    public final static int TITLE = BASE + 300;
            public final static int NOW1 = BASE + 301;
            public final static int NOW2 = BASE + 302;
            public final static int NOW3 = BASE + 303;
            public final static int NOW4 = BASE + 304;
            public final static int SET1 = BASE + 305;
            public final static int SET2 = BASE + 306;
            public final static int SET3 = BASE + 307;
            public final static int SET4 = BASE + 308;
		}

		public final static class button {
		    public final static int CONCENT1 = BASE + 220;
            public final static int CONCENT2 = BASE + 221;
            public final static int CONCENT3 = BASE + 222;
            public final static int CONCENT4 = BASE + 223;
            
            public final static int ENERGY1 = BASE + 230;
            public final static int ENERGY2 = BASE + 231;
            public final static int ENERGY3 = BASE + 232;
            public final static int ENERGY4 = BASE + 233;
            
            public final static int MODE1 = BASE + 240;
            public final static int MODE2 = BASE + 241;
            public final static int MODE3 = BASE + 242;
            public final static int MODE4 = BASE + 243;
            
            public final static int SET1 = BASE + 210;
            public final static int SET2 = BASE + 211;
            public final static int SET3 = BASE + 212;
            public final static int SET4 = BASE + 213;
            
            public final static int EXIT = BASE + 200;
            public final static int ROOMSEL_LEFT = BASE +201;
            public final static int ROOMSEL_RIGHT = BASE +202;
            public final static int PAGE_PREV = BASE +203;
            public final static int PAGE_NEXT = BASE +204;
            public final static int MANUAL = BASE +250;
		}
		
	}

	// KnxConcentRoomPopUp
	public final static class KnxConcentRoomPopUp {
		final static int BASE = 0x000080E8;
        public final static String BR_ENERGYMETER = BR_ACTION_BASE + "ENERGYMETER("+BASE+")";
		public final static class layout {

		}

		public final static class image {
		    public final static int BACKGROUND      		= BASE + 100;
		    public final static int IMAGE      		= BASE + 101;
		    public final static int WARN_IMAGE      		= BASE + 0x66;
			public final static int EACH_CONCENT1 		= BASE + 103;
            public final static int EACH_CONCENT2 	    = BASE + 104;
            public final static int EACH_CONCENT3 	    = BASE + 105;
            public final static int EACH_CONCENT4 	    = BASE + 106;
            public final static int WARN_IMAGE2 			= BASE + 107;
            

            public final static int EACH_CONNUM1 		= BASE + 120;
            public final static int EACH_CONNUM2		= BASE + 121;
            public final static int EACH_CONNUM3	    = BASE + 122;
            public final static int EACH_CONNUM4       = BASE + 123;
            
            public final static int CONCENT_AL1       	= BASE + 110;
            public final static int CONCENT_AL2       	= BASE + 111;
            public final static int CONCENT_AL3       	= BASE + 112;
            public final static int CONCENT_AL4       	= BASE + 113;
		}

		public final static class text {
		    public final static int ROOM_TITLE= BASE + 300;
		    public final static int CONCENT_CUT1= BASE + 320;
            public final static int CONCENT_CUT2= BASE + 321;
            public final static int CONCENT_CUT3= BASE + 322;
            public final static int CONCENT_CUT4= BASE + 323;
            public final static int CUT_SET1= BASE + 330;
            public final static int CUT_SET2= BASE + 331;
            public final static int CUT_SET3= BASE + 332;
            public final static int CUT_SET4= BASE + 333;
		    
		    public final static int CONCENT_AL1= BASE + 310;
		    public final static int CONCENT_AL2= BASE + 311;
		    public final static int CONCENT_AL3= BASE + 312;
		    public final static int CONCENT_AL4= BASE + 313;
		    
		}

		public final static class button {
			public final static int ROOM_NEXT= BASE + 201;
			public final static int ROOM_PREV= BASE + 202;
			public final static int NEXT= BASE + 203;
			public final static int CLOSE= BASE + 200;
			public final static int CONCENT_CUT1= BASE + 220;
	        public final static int CONCENT_CUT2= BASE + 221;
	        public final static int CONCENT_CUT3= BASE + 222;
	        public final static int CONCENT_CUT4= BASE + 223;
	        public final static int CUT_ACT1= BASE + 240;
	        public final static int CUT_ACT2= BASE + 241;
	        public final static int CUT_ACT3= BASE + 242;
	        public final static int CUT_ACT4= BASE + 243;
	        public final static int CUT_SET1= BASE + 230;
	        public final static int CUT_SET2= BASE + 231;
	        public final static int CUT_SET3= BASE + 232;
	        public final static int CUT_SET4= BASE + 233;
	        
		}
		
	}
	
	public final static class KnxConcent {
		final static int BASE = 0x00007D00;
        public final static String BR_REALTIMEMETER="kr.co.evnoto.wallpadhomectrl.BR_REALTIMEMETER(32000)";
        public final static String BR_SMARTDISTRIBUTION="kr.co.evnoto.wallpadhomectrl.BR_SMARTDISTRIBUTION(32000)";
        public final static String BR_ENERGYMODULE="kr.co.evnoto.wallpadhomectrl.BR_ENERGYMODULE(32000)";
        public final static String BR_ENERGYMETER="kr.co.evnoto.wallpadhomectrl.BR_ENERGYMETER(32000)";
        public final static String BR_CUTOFFCONCENT="kr.co.evnoto.wallpadhomectrl.BR_CUTOFFCONCENT(32000)";
		public final static class layout {
			
		}
		
		public final static class image {
            public final static int BACKGROUND = BASE + 100;
            public final static int MENT_WARNING = BASE + 101;
            public final static int MENT_WARNING2 = BASE + 102;
            
            public final static int Concent_number1 = BASE + 120;
            public final static int Concent_number2 = BASE + 121;
            public final static int Concent_number3 = BASE + 122;
            
            public final static int CONCENT_ELEC_1 = BASE + 130;
            public final static int CONCENT_ELEC_2 = BASE + 131;
            public final static int CONCENT_ELEC_3 = BASE + 132;
            
            public final static int Room_BACKGROUND_1 = BASE + 110;
            public final static int Room_BACKGROUND_2 = BASE + 111;            
            public final static int Room_BACKGROUND_3 = BASE + 112;
            public final static int Room_BACKGROUND_4 = BASE + 113;
            public final static int Room_BACKGROUND_5 = BASE + 114;
            public final static int Room_BACKGROUND_6 = BASE + 115;
            public final static int Room_BACKGROUND_7 = BASE + 116;
            public final static int Room_BACKGROUND_8 = BASE + 117;
            public final static int Room_BACKGROUND_9 = BASE + 118;
            public final static int Room_BACKGROUND_10 = BASE + 119;
		}

		public final static class text {
		    public final static int Room_TITLE_1 = BASE + 310;
            public final static int Room_TITLE_2 = BASE + 311;            
            public final static int Room_TITLE_3 = BASE + 312;
            public final static int Room_TITLE_4 = BASE + 313;
            public final static int Room_TITLE_5 = BASE + 314;
            public final static int Room_TITLE_6 = BASE + 315;
            public final static int Room_TITLE_7 = BASE + 316;
            public final static int Room_TITLE_8 = BASE + 317;
            public final static int Room_TITLE_9 = BASE + 318;
            public final static int Room_TITLE_10 = BASE + 319;
            
            public final static int CONCENT_ELEC1_1 = BASE + 320;
            public final static int CONCENT_ELEC1_2 = BASE + 321;
            public final static int CONCENT_ELEC1_3 = BASE + 322;
            public final static int CONCENT_ELEC2_1 = BASE + 323;
            public final static int CONCENT_ELEC2_2 = BASE + 324;
            public final static int CONCENT_ELEC2_3 = BASE + 325;
            public final static int CONCENT_ELEC3_1 = BASE + 326;
            public final static int CONCENT_ELEC3_2 = BASE + 327;
            public final static int CONCENT_ELEC3_3 = BASE + 328;
            public final static int CONCENT_ELEC4_1 = BASE + 329;
            public final static int CONCENT_ELEC4_2 = BASE + 330;
            public final static int CONCENT_ELEC4_3 = BASE + 331;
            public final static int CONCENT_ELEC5_1 = BASE + 332;
            public final static int CONCENT_ELEC5_2 = BASE + 333;
            public final static int CONCENT_ELEC5_3 = BASE + 334;
            public final static int CONCENT_ELEC6_1 = BASE + 335;
            public final static int CONCENT_ELEC6_2 = BASE + 336;
            public final static int CONCENT_ELEC6_3 = BASE + 337;
            public final static int CONCENT_ELEC7_1 = BASE + 338;
            public final static int CONCENT_ELEC7_2 = BASE + 339;
            public final static int CONCENT_ELEC7_3 = BASE + 340;
            public final static int CONCENT_ELEC8_1 = BASE + 341;
            public final static int CONCENT_ELEC8_2 = BASE + 342;
            public final static int CONCENT_ELEC8_3 = BASE + 343;
            public final static int CONCENT_ELEC9_1 = BASE + 344;
            public final static int CONCENT_ELEC9_2 = BASE + 345;
            public final static int CONCENT_ELEC9_3 = BASE + 346;
            public final static int CONCENT_ELEC10_1 = BASE + 347;
            public final static int CONCENT_ELEC10_2 = BASE + 348;
            public final static int CONCENT_ELEC10_3 = BASE + 349;
            
            /**
             * 32350, one value after the last outlet text (32349).
             */
            public final static int PAGE_NUM_TEXT = BASE + 350;
            
		}

		public final static class button {
		    public final static int Room_TITLE_1 = BASE + 210;
            public final static int Room_TITLE_2 = BASE + 211;            
            public final static int Room_TITLE_3 = BASE + 212;
            public final static int Room_TITLE_4 = BASE + 213;
            public final static int Room_TITLE_5 = BASE + 214;
            public final static int Room_TITLE_6 = BASE + 215;
            public final static int Room_TITLE_7 = BASE + 216;
            public final static int Room_TITLE_8 = BASE + 217;
            public final static int Room_TITLE_9 = BASE + 218;
            public final static int Room_TITLE_10 = BASE + 219;
            
            public final static int Prev_Button = BASE + 250;
            public final static int Next_Button = BASE + 251;
            
            public final static int NOW_BUTTON = BASE + 260;
            public final static int MONTH_BUTTON = BASE + 261;
		}
		
	}
    
    public final static class ConcentEnergyMeterScreen {
        final static int BASE = 0x00007530;

        public final static String BR_CONCENT = "kr.co.evnoto.wallpadhomectrl.BR_CONCENT(30000)";

        public final static String BR_CUTOFF_CONCENT = "kr.co.evnoto.wallpadhomectrl.BR__CUTOFFCONCENT(30000)";
        
        public final static class layout {

        }

        public final static class image {
            public final static int BACKGROUND = BASE + 100;
            public final static int MENT_IMG = BASE + 101;
            public final static int ROOM_1 = BASE + 0x6E;
            public final static int ROOM_2 = BASE + 0x6F;
            public final static int ROOM_3 = BASE + 0x70;
            public final static int ROOM_4 = BASE + 0x71;
            public final static int ROOM_5 = BASE + 0x72;
            public final static int ROOM_6 = BASE + 0x73;
        }

        public final static class text {
            public final static int ROOM_1 = BASE + 0x12C;
            public final static int ROOM_2 = BASE + 0x12D;
            public final static int ROOM_3 = BASE + 0x12E;
            public final static int ROOM_4 = BASE + 0x12F;
            public final static int ROOM_5 = BASE + 0x130;
            public final static int ROOM_6 = BASE + 0x131;
            public final static int WATT_1 = BASE + 0x136;
            public final static int WATT_2 = BASE + 0x137;
            public final static int WATT_3 = BASE + 0x138;
            public final static int WATT_4 = BASE + 0x139;
            public final static int WATT_5 = BASE + 0x13A;
            public final static int WATT_6 = BASE + 0x13B;

        }

        public final static class button {
            public final static int CONCENT_1 = BASE + 0xC8;
            public final static int CONCENT_2 = BASE + 0xC9;
            public final static int CONCENT_3 = BASE + 0xCA;
            public final static int CONCENT_4 = BASE + 0xCB;
            public final static int CONCENT_5 = BASE + 0xCC;
            public final static int CONCENT_6 = BASE + 0xCD;
            public final static int CONCENT_7 = BASE + 0xCE;
            public final static int CONCENT_8 = BASE + 0xCF;
            public final static int ROOM_1 = BASE + 0xD2;
            public final static int ROOM_2 = BASE + 0xD3;
            public final static int ROOM_3 = BASE + 0xD4;
            public final static int ROOM_4 = BASE + 0xD5;
            public final static int ROOM_5 = BASE + 0xD6;
            public final static int ROOM_6 = BASE + 0xD7;
            public final static int ROOM_7 = BASE + 0xD8;
            public final static int ROOM_8 = BASE + 0xD9;

            public final static int ALL_ON = BASE + 0xDC;
            public final static int ALL_OFF = BASE + 0xDD;
        }
    }

	public final static class PurityPopup {
		public final static int BASE = 0x0000EE48;
		public final static String BR_PURITY = BR_ACTION_BASE + "PURITY_POPUP(" + BASE + ")";

		public final static class layout {

		}

		public final static class image {
			public final static int BACKGROUND = BASE + 10;
			public final static int TITLE = BASE + 11;
			public final static int BOX_BG = BASE + 12;
			public final static int SETTING_BG = BASE + 13;
			public final static int MODE = BASE + 14;
		}

		public final static class text {
			public final static int TITLE = BASE + 50;
			public final static int MODE = BASE + 51;
		}

		public final static class button {
			public final static int EXIT = BASE + 20;
			public final static int ROOM_PREV = BASE + 21;
			public final static int ROOM_NEXT = BASE + 22;
			public final static int ONOFF = BASE + 23;
			public final static int SLEEP_SET = BASE + 24;
			public final static int MANUAL = BASE + 26;
			public final static int MODE_1 = BASE + 30;
			public final static int MODE_2 = BASE + 31;
			public final static int MODE_3 = BASE + 32;
			public final static int MODE_4 = BASE + 33;
			public final static int MODE_5 = BASE + 34;
			public final static int VOLUME_DEC = BASE + 40;
			public final static int VOLUME_ENC = BASE + 41;
			public final static int MODE_DEC = BASE + 42;
			public final static int MODE_ENC = BASE + 43;
			public final static int ADD_DEC = BASE + 44;
			public final static int ADD_ENC = BASE + 45;
		}
	}

	public final static class PurityMain {
		final static int BASE = 0x0000EA60;
		public final static String BR_PURITY = BR_ACTION_BASE + "PURITY_MAIN(" + BASE + ")";

		public final static class layout {

		}

		public final static class image {
			public final static int BACKGROUND = BASE + 100;
			public final static int ROOM_BACKGROUND_1 = BASE + 110;
			public final static int ROOM_BACKGROUND_2 = BASE + 111;
			public final static int ROOM_BACKGROUND_3 = BASE + 112;
			public final static int ROOM_BACKGROUND_4 = BASE + 113;
			public final static int ROOM_BACKGROUND_5 = BASE + 114;
			public final static int ROOM_BACKGROUND_6 = BASE + 115;
			public final static int ROOM_DUST = BASE + 120;
			public final static int ROOM_FINE_DUST = BASE + 140;
			public final static int ROOM_CO2 = BASE + 160;
		}

		public final static class text {
			public final static int ROOM_TITLE_1 = BASE + 300;
			public final static int ROOM_TITLE_2 = BASE + 301;
			public final static int ROOM_TITLE_3 = BASE + 302;
			public final static int ROOM_TITLE_4 = BASE + 303;
			public final static int ROOM_TITLE_5 = BASE + 304;
			public final static int ROOM_TITLE_6 = BASE + 305;

			public final static int ROOM_MODE_1 = BASE + 310;
			public final static int ROOM_MODE_2 = BASE + 311;
			public final static int ROOM_MODE_3 = BASE + 312;
			public final static int ROOM_MODE_4 = BASE + 313;
			public final static int ROOM_MODE_5 = BASE + 314;
			public final static int ROOM_MODE_6 = BASE + 315;

			public final static int ROOM_NOWTEMP_1 = BASE + 320;
			public final static int ROOM_NOWTEMP_2 = BASE + 321;
			public final static int ROOM_NOWTEMP_3 = BASE + 322;
			public final static int ROOM_NOWTEMP_4 = BASE + 323;
			public final static int ROOM_NOWTEMP_5 = BASE + 324;
			public final static int ROOM_NOWTEMP_6 = BASE + 325;

			public final static int ROOM_SETTEMP_1 = BASE + 330;
			public final static int ROOM_SETTEMP_2 = BASE + 331;
			public final static int ROOM_SETTEMP_3 = BASE + 332;
			public final static int ROOM_SETTEMP_4 = BASE + 333;
			public final static int ROOM_SETTEMP_5 = BASE + 334;
			public final static int ROOM_SETTEMP_6 = BASE + 335;

			public final static int PAGE_TEXT = BASE + 336;
			public final static int ALARM_TEXT = BASE + 337;
			public final static int TITLE = BASE + 340;
			public final static int ALL_MODE = BASE + 341;
			public final static int ALL_VOLUME = BASE + 342;
			public final static int WAIT_TITLE = BASE + 343;
		}

		public final static class button {
			public final static int ALL_ON = BASE + 200;
			public final static int ALL_OFF = BASE + 201;

			public final static int ROOM_TITLE_1 = BASE + 210;
			public final static int ROOM_TITLE_2 = BASE + 211;
			public final static int ROOM_TITLE_3 = BASE + 212;
			public final static int ROOM_TITLE_4 = BASE + 213;
			public final static int ROOM_TITLE_5 = BASE + 214;
			public final static int ROOM_TITLE_6 = BASE + 215;
			public final static int ROOM_TITLE_7 = BASE + 216;
			public final static int ROOM_TITLE_8 = BASE + 217;
			public final static int ROOM_TITLE_9 = BASE + 218;

			public final static int ROOM_ONOFF_1 = BASE + 220;
			public final static int ROOM_ONOFF_2 = BASE + 221;
			public final static int ROOM_ONOFF_3 = BASE + 222;
			public final static int ROOM_ONOFF_4 = BASE + 223;
			public final static int ROOM_ONOFF_5 = BASE + 224;
			public final static int ROOM_ONOFF_6 = BASE + 225;
			public final static int ROOM_ONOFF_7 = BASE + 226;
			public final static int ROOM_ONOFF_8 = BASE + 227;
			public final static int ROOM_ONOFF_9 = BASE + 228;

			public final static int LEFT_MOVE_BTN = BASE + 236;
			public final static int RIGHT_MOVE_BTN = BASE + 237;

			public final static int ALL_MODE_PREV = BASE + 240;
			public final static int ALL_MODE_NEXT = BASE + 241;

			public final static int PURITY_MODE = BASE + 260;
			public final static int VENTI_MODE = BASE + 261;
			public final static int AI_MODE = BASE + 262;
		}
	}

	public final static class SystemAirconPopup {
		public final static int BASE = 0x0000C738;
		public final static String BR_AIRCON = BR_ACTION_BASE + "AIRCON_POPUP(" + BASE + ")";

		public final static class LAYOUT {

		}

		public final static class IMG {
			public final static int BACKGROUND = BASE + 10;
			public final static int TITLE = BASE + 11;
			public final static int BOX_BG = BASE + 12;
			public final static int SETTING_BG = BASE + 13;
			public final static int MODE = BASE + 14;
		}

		public final static class TXT {
			public final static int TITLE_UNIT = BASE + 50;
			public final static int MODE = BASE + 51;
			public final static int CURRENT_TEMPER = BASE + 52;
			public final static int SET_TEMPER = BASE + 53;
			public final static int TITLE_AIRSWING = BASE + 54;
			public final static int TITLE_AIRVOLUME = BASE + 55;
			public final static int TITLE_TEMPER = BASE + 56;
		}

		public final static class BTN {
			public final static int EXIT = BASE + 20;
			public final static int UNIT_PREVIOUS = BASE + 21;
			public final static int UNIT_NEXT = BASE + 22;
			public final static int TOGGLE_POWER = BASE + 23;
			public final static int TOGGLE_AIRSWING = BASE + 24;
			public final static int MANUAL = BASE + 26;
			public final static int MODE_AUTO = BASE + 30;
			public final static int MODE_COLD = BASE + 31;
			public final static int MODE_DEHUMIDIFY = BASE + 32;
			public final static int MODE_FAN = BASE + 33;
			public final static int MODE_HEAT = BASE + 34;
			public final static int AIRVOL_UP = BASE + 40;
			public final static int AIRVOL_DOWN = BASE + 41;
			public final static int SETTEMPER_UP = BASE + 42;
			public final static int SETTEMPER_DOWN = BASE + 43;
		}
	}

	public final static class SystemAirconMain {
		final static int BASE = 0x0000C350;
		public final static String BR_AIRCON = BR_ACTION_BASE + "AIRCON_MAIN(" + BASE + ")";
		public final static String BR_LOUVER = BR_ACTION_BASE + "LOUVER_MAIN(" + BASE + ")";

		public final static class layout {

		}

		public final static class image {
			public final static int BACKGROUND = BASE + 100;
			public final static int UNIT_BACKGROUND_01 = BASE + 110;
			public final static int UNIT_BACKGROUND_02 = BASE + 111;
			public final static int UNIT_BACKGROUND_03 = BASE + 112;
			public final static int UNIT_BACKGROUND_04 = BASE + 113;
			public final static int UNIT_BACKGROUND_05 = BASE + 114;
			public final static int UNIT_BACKGROUND_06 = BASE + 115;
			public final static int UNIT_AIRVOLUME_01 = BASE + 120;
			public final static int UNIT_AIRVOLUME_02 = BASE + 121;
			public final static int UNIT_AIRVOLUME_03 = BASE + 122;
			public final static int UNIT_AIRVOLUME_04 = BASE + 123;
			public final static int UNIT_AIRVOLUME_05 = BASE + 124;
			public final static int UNIT_AIRVOLUME_06 = BASE + 125;
			public final static int UNIT_AIRSWING_01 = BASE + 130;
			public final static int UNIT_AIRSWING_02 = BASE + 131;
			public final static int UNIT_AIRSWING_03 = BASE + 132;
			public final static int UNIT_AIRSWING_04 = BASE + 133;
			public final static int UNIT_AIRSWING_05 = BASE + 134;
			public final static int UNIT_AIRSWING_06 = BASE + 135;
		}

		public final static class text {
			public final static int UNIT_TITLE_01 = BASE + 300;
			public final static int UNIT_TITLE_02 = BASE + 301;
			public final static int UNIT_TITLE_03 = BASE + 302;
			public final static int UNIT_TITLE_04 = BASE + 303;
			public final static int UNIT_TITLE_05 = BASE + 304;
			public final static int UNIT_TITLE_06 = BASE + 305;
			public final static int OUTSIDE_DEVICE_TITLE = BASE + 305;

			public final static int UNIT_MODE_01 = BASE + 310;
			public final static int UNIT_MODE_02 = BASE + 311;
			public final static int UNIT_MODE_03 = BASE + 312;
			public final static int UNIT_MODE_04 = BASE + 313;
			public final static int UNIT_MODE_05 = BASE + 314;
			public final static int UNIT_MODE_06 = BASE + 315;

			public final static int UNIT_CURRENT_TEMPER_01 = BASE + 320;
			public final static int UNIT_CURRENT_TEMPER_02 = BASE + 321;
			public final static int UNIT_CURRENT_TEMPER_03 = BASE + 322;
			public final static int UNIT_CURRENT_TEMPER_04 = BASE + 323;
			public final static int UNIT_CURRENT_TEMPER_05 = BASE + 324;
			public final static int UNIT_CURRENT_TEMPER_06 = BASE + 325;

			public final static int UNIT_SET_TEMPER_01 = BASE + 330;
			public final static int UNIT_SET_TEMPER_02 = BASE + 331;
			public final static int UNIT_SET_TEMPER_03 = BASE + 332;
			public final static int UNIT_SET_TEMPER_04 = BASE + 333;
			public final static int UNIT_SET_TEMPER_05 = BASE + 334;
			public final static int UNIT_SET_TEMPER_06 = BASE + 335;

			public final static int PAGE_TEXT = BASE + 336;
			public final static int TITLE = BASE + 340;
			public final static int ALL_MODE = BASE + 341;
			public final static int ALL_VOLUME = BASE + 342;
			public final static int WAIT_TITLE = BASE + 343;
		}

		public final static class button {
			public final static int ENTIRE_POWER = BASE + 200;

			public final static int UNIT_TITLE_01 = BASE + 210;
			public final static int UNIT_TITLE_02 = BASE + 211;
			public final static int UNIT_TITLE_03 = BASE + 212;
			public final static int UNIT_TITLE_04 = BASE + 213;
			public final static int UNIT_TITLE_05 = BASE + 214;
			public final static int UNIT_TITLE_06 = BASE + 215;
			public final static int UNIT_TITLE_07 = BASE + 216;
			public final static int UNIT_TITLE_08 = BASE + 217;
			public final static int UNIT_TITLE_09 = BASE + 218;
			public final static int UNIT_TITLE_10 = BASE + 219;
			public final static int UNIT_TITLE_11 = BASE + 220;
			public final static int UNIT_TITLE_12 = BASE + 221;
			public final static int UNIT_TITLE_13 = BASE + 222;
			public final static int UNIT_TITLE_14 = BASE + 223;
			public final static int UNIT_TITLE_15 = BASE + 224;

			public final static int UNIT_POWER_01 = BASE + 230;
			public final static int UNIT_POWER_02 = BASE + 231;
			public final static int UNIT_POWER_03 = BASE + 232;
			public final static int UNIT_POWER_04 = BASE + 233;
			public final static int UNIT_POWER_05 = BASE + 234;
			public final static int UNIT_POWER_06 = BASE + 235;
			public final static int UNIT_POWER_07 = BASE + 236;
			public final static int UNIT_POWER_08 = BASE + 237;
			public final static int UNIT_POWER_09 = BASE + 238;
			public final static int UNIT_POWER_10 = BASE + 239;
			public final static int UNIT_POWER_11 = BASE + 240;
			public final static int UNIT_POWER_12 = BASE + 241;
			public final static int UNIT_POWER_13 = BASE + 242;
			public final static int UNIT_POWER_14 = BASE + 243;
			public final static int UNIT_POWER_15 = BASE + 244;

			public final static int LEFT_MOVE_BTN = BASE + 250;
			public final static int RIGHT_MOVE_BTN = BASE + 251;
			public final static int ALL_MODE_PREV = BASE + 252;
			public final static int ALL_MODE_NEXT = BASE + 253;
			public final static int ALL_VOLUME_PREV = BASE + 260;
			public final static int ALL_VOLUME_NEXT = BASE + 261;

			public final static int ENTIRE_MODE_AUTO = BASE + 270;
			public final static int ENTIRE_MODE_COLD = BASE + 271;
			public final static int ENTIRE_MODE_DEHUMIDIFY = BASE + 272;
			public final static int ENTIRE_MODE_FAN = BASE + 273;
			public final static int ENTIRE_MODE_HEAT = BASE + 274;

			public final static int ENTRIE_AIRVOL_AUTO = BASE + 280;
			public final static int ENTRIE_AIRVOL_WIND01 = BASE + 281;
			public final static int ENTRIE_AIRVOL_WIND02 = BASE + 282;
			public final static int ENTRIE_AIRVOL_WIND03 = BASE + 283;

			public final static int LOUVER_TITLE = BASE + 290;
			public final static int LOUVER_MODE = BASE + 291;
		}
	}

	// 사용 설명서 화면
	public final static class MANUAL {
		public final static int MANUAL_HdcLivingLight = 51000;
		public final static int MANUAL_HdcLivingGroup = 52000;
		public final static int MANUAL_EtcLivingLight = 53000;
		public final static int MANUAL_EtcMultiLight = 54000;
		public final static int MANUAL_EtcMultiLightPop = 54500;
		public final static int MANUAL_Heating = 55000;
		public final static int MANUAL_HeatingPop = 55400;
		public final static int MANUAL_HeatingBoilerPop = 55700;
		public final static int MANUAL_Gas = 56000;
		public final static int MANUAL_CookTopConcent = 56500;
		public final static int MANUAL_Doorlock = 57000;
		public final static int MANUAL_Concent = 58000;
		public final static int MANUAL_ConcentPop = 58500;
		public final static int MANUAL_Venti = 59000;
		public final static int MANUAL_VentiPop = 59500;
		public final static int MANUAL_InAirQual = 60000;
		public final static int MANUAL_AirInfo = 61000;
		public final static int MANUAL_ElecRange = 62000;
		public final static int MANUAL_Easymode_Venti = 63000;
		public final static int MANUAL_Ventilation = 64000;

		public final static class ElecRange_MANUAL {
			final static int BASE = 62000;

			public final static class ELEMENT {
				public final static class IMAGE {
					public final static int BACKGROUND = BASE + 100;
					public final static int FIREHOLE_LINE = BASE + 101;
					public final static int HIGHLIGHT_EXPLAIN = BASE + 102;
					public final static int INDUCTION_EXPLAIN = BASE + 103;
					public final static int ALLOFF_BTN_LINE = BASE + 104;
					public final static int MENU_LINE = BASE + 105;
				}

				public final static class TEXT {
					public final static int FIREHOLE_LINE = BASE + 201;
					public final static int HIGHLIGHT_EXPLAIN = BASE + 202;
					public final static int INDUCTION_EXPLAIN = BASE + 203;
					public final static int ALLOFF_BTN_LINE = BASE + 204;
					public final static int MENU_LINE = BASE + 205;
				}
			}
		}

		public final static class AirInfo_MANUAL {
			final static int BASE = 61000;

			public final static class ELEMENT {
				public final static class IMAGE {
					public final static int BACKGROUND = BASE + 100;
					public final static int TIMEZONE_LINE = BASE + 101;
					public final static int OK_BTN_LINE = BASE + 102;
					public final static int MENU_LINE = BASE + 103;
				}

				public final static class TEXT {
					public final static int TIMEZONE_INFO = BASE + 201;
					public final static int OK_BTN_INFO = BASE + 202;
					public final static int MENU_LINE = BASE + 203;
				}
			}
		}

		public final static class InAirQual_MANUAL {
			final static int BASE = 60000;

			public final static class ELEMENT {
				public final static class IMAGE {
					public final static int BACKGROUND = BASE + 100;
					public final static int INFO_BTN_LINE = BASE + 101;
					public final static int VENTIRUN_BTN_LINE = BASE + 102;
					public final static int MENU_LINE = BASE + 103;
					public final static int LED_BRIGHT = BASE + 104;
					public final static int FANMODE = BASE + 105;
				}

				public final static class TEXT {
					public final static int INFO_BTN_LINE = BASE + 201;
					public final static int VENTIRUN_BTN_LINE = BASE + 202;
					public final static int MENU_LINE = BASE + 203;
					public final static int LED_BRIGHT = BASE + 204;
					public final static int FANMODE = BASE + 205;
				}
			}
		}

		public final static class Ventilation_MANUAL {
			final static int BASE = 64000;

			public final static class ELEMENT {
				public final static class IMAGE {
					public final static int BACKGROUND = BASE + 100;
					public final static int MENU_LINE = BASE + 101;
					public final static int PREV_BTN = BASE + 102;
					public final static int NEXT_BTN = BASE + 103;
					public final static int AIR_ANIMATE = BASE + 104;
					public final static int CURRENT_STATE = BASE + 105;
					public final static int POWER_BTN = BASE + 106;
					public final static int RESERVE_BTN = BASE + 107;
					public final static int AUTO_BTN = BASE + 108;
					public final static int WIND_BTN = BASE + 109;
					public final static int TIMER_BTN = BASE + 110;
					public final static int FILTER_BTN = BASE + 111;
					public final static int MODE_INFO = BASE + 112;
				}

				public final static class TEXT {
					public final static int MENU_LINE = BASE + 201;
					public final static int PAGE_TEXT = BASE + 202;
					public final static int AIR_ANIMATE = BASE + 203;
					public final static int CURRENT_STATE = BASE + 204;
					public final static int POWER_BTN = BASE + 205;
					public final static int RESERVE_BTN = BASE + 206;
					public final static int AUTO_BTN = BASE + 207;
					public final static int WIND_BTN = BASE + 208;
					public final static int TIMER_BTN = BASE + 209;
					public final static int FILTER_BTN = BASE + 210;
					public final static int MODE_INFO = BASE + 211;
				}
			}
		}

		public final static class VentiPop_Easymode_MANUAL {
			final static int BASE = 63000;

			public final static class ELEMENT {
				public final static class IMAGE {
					public final static int BACKGROUND = BASE + 100;
					public final static int RESERVE_BTN_LINE = BASE + 101;
					public final static int WIND_POWER_LINE = BASE + 102;
					public final static int TIEMR_LINE = BASE + 103;
					public final static int BYPASS_LINE = BASE + 104;
					public final static int HEATER_LINE = BASE + 105;
					public final static int MENU_LINE = BASE + 106;
				}

				public final static class TEXT {
					public final static int RESERVE_BTN_LINE = BASE + 201;
					public final static int WIND_POWER_LINE = BASE + 202;
					public final static int TIEMR_LINE = BASE + 203;
					public final static int BYPASS_LINE = BASE + 204;
					public final static int HEATER_LINE = BASE + 205;
					public final static int MENU_LINE = BASE + 206;
				}
			}
		}

		public final static class VentiPop_MANUAL {
			final static int BASE = 59500;

			public final static class ELEMENT {
				public final static class IMAGE {
					public final static int BACKGROUND = BASE + 100;
					public final static int AMPM_BTN_LINE = BASE + 101;
					public final static int TIME_BTN_LINE = BASE + 102;
					public final static int ONOFF_BTN_LINE = BASE + 103;
				}

				public final static class TEXT {
					public final static int AMPM_BTN_LINE = BASE + 201;
					public final static int TIME_BTN_LINE = BASE + 202;
					public final static int ONOFF_BTN_LINE = BASE + 203;
				}
			}
		}

		public final static class Venti_MANUAL {
			final static int BASE = 59000;

			public final static class ELEMENT {
				public final static class IMAGE {
					public final static int BACKGROUND = BASE + 100;
					public final static int RESERVE_BTN_LINE = BASE + 101;
					public final static int WIND_POWER_LINE = BASE + 102;
					public final static int TIEMR_LINE = BASE + 103;
					public final static int BYPASS_LINE = BASE + 104;
					public final static int HEATER_LINE = BASE + 105;
					public final static int MENU_LINE = BASE + 106;
				}

				public final static class TEXT {
					public final static int RESERVE_BTN_LINE = BASE + 201;
					public final static int WIND_POWER_LINE = BASE + 202;
					public final static int TIEMR_LINE = BASE + 203;
					public final static int BYPASS_LINE = BASE + 204;
					public final static int HEATER_LINE = BASE + 205;
					public final static int MENU_LINE = BASE + 206;
				}
			}
		}

		public final static class Doorlock_MANUAL {
			final static int BASE = 57000;

			public final static class ELEMENT {
				public final static class IMAGE {
					public final static int BACKGROUND = BASE + 100;
					public final static int STATE_LINE = BASE + 101;
					public final static int OPEN_BTN_LINE = BASE + 102;
					public final static int MENU_LINE = BASE + 103;
				}

				public final static class TEXT {
					public final static int STATE_INFO = BASE + 201;
					public final static int OPEN_BTN_INFO = BASE + 202;
					public final static int MENU_LINE = BASE + 203;
				}
			}
		}

		public final static class CookTopConcent_MANUAL {
			final static int BASE = 56500;

			public final static class ELEMENT {
				public final static class IMAGE {
					public final static int BACKGROUND = BASE + 100;
					public final static int STATE_LINE = BASE + 101;
					public final static int CLOSE_BTN_LINE = BASE + 102;
					public final static int MENU_LINE = BASE + 103;
				}

				public final static class TEXT {
					public final static int STATE_INFO = BASE + 201;
					public final static int CLOSE_BTN_INFO = BASE + 202;
					public final static int MENU_LINE = BASE + 203;
				}
			}
		}

		public final static class Gas_MANUAL {
			final static int BASE = 56000;

			public final static class ELEMENT {
				public final static class IMAGE {
					public final static int BACKGROUND = BASE + 100;
					public final static int STATE_LINE = BASE + 101;
					public final static int CLOSE_BTN_LINE = BASE + 102;
					public final static int MENU_LINE = BASE + 103;
				}

				public final static class TEXT {
					public final static int STATE_INFO = BASE + 201;
					public final static int CLOSE_BTN_INFO = BASE + 202;
					public final static int MENU_LINE = BASE + 203;
				}
			}
		}

		public final static class HeatingBoilerPop_MANUAL {
			final static int BASE = 55700;

			public final static class ELEMENT {
				public final static class IMAGE {
					public final static int BACKGROUND = BASE + 100;
					public final static int HEATWATER_LINE = BASE + 101;
					public final static int HOTWATER_LINE = BASE + 102;
					public final static int ANTI_FROZEN_LINE = BASE + 103;
					public final static int ERRORCODE_LINE = BASE + 104;
				}

				public final static class TEXT {
					public final static int HEATWATER_LINE = BASE + 201;
					public final static int HOTWATER_LINE = BASE + 202;
					public final static int ANTI_FROZEN_LINE = BASE + 203;
					public final static int ERRORCODE_LINE = BASE + 204;
				}
			}
		}

		public final static class HeatingPop_MANUAL {
			final static int BASE = 55400;

			public final static class ELEMENT {
				public final static class IMAGE {
					public final static int BACKGROUND = BASE + 100;
					public final static int TITLE_LINE = BASE + 101;
					public final static int VALVE_LINE = BASE + 102;
					public final static int ONOFF_LINE = BASE + 103;
					public final static int NOWTEMP_LINE = BASE + 104;
					public final static int SETTEMP_LINE = BASE + 105;
					public final static int SETCTR_LINE = BASE + 106;
					public final static int RESERVE_DN_LINE = BASE + 107;
					public final static int RESERVE_TBOX = BASE + 108;
					public final static int SLEEP_DRVTIME = BASE + 109;
					public final static int SLEEP_SETTEMP = BASE + 110;
				}

				public final static class TEXT {
					public final static int TITLE_LINE = BASE + 201;
					public final static int VALVE_LINE = BASE + 202;
					public final static int ONOFF_LINE = BASE + 203;
					public final static int NOWTEMP_LINE = BASE + 204;
					public final static int SETTEMP_LINE = BASE + 205;
					public final static int SETCTR_LINE = BASE + 206;
					public final static int RESERVE_DN_LINE = BASE + 207;
					public final static int RESERVE_TBOX = BASE + 208;
					public final static int SLEEP_DRVTIME = BASE + 209;
					public final static int SLEEP_SETTEMP = BASE + 210;
				}
			}
		}

		public final static class Heating_MANUAL {
			final static int BASE = 55000;

			public final static class ELEMENT {
				public final static class IMAGE {
					public final static int BACKGROUND = BASE + 100;
					public final static int BATCH_ON = BASE + 101;
					public final static int BATCH_OFF = BASE + 102;
					public final static int BOILER_LINE = BASE + 103;
					public final static int ROOMNAME_LINE = BASE + 104;
					public final static int STATE_LINE = BASE + 105;
					public final static int VALVE_LINE = BASE + 106;
					public final static int ONOFF_LINE = BASE + 107;
					public final static int NOWTEMP_LINE = BASE + 108;
					public final static int SETTEMP_LINE = BASE + 109;
					public final static int MENU_LINE = BASE + 110;
				}

				public final static class TEXT {
					public final static int BATCH_ON = BASE + 201;
					public final static int BATCH_OFF = BASE + 202;
					public final static int BOILER_LINE = BASE + 203;
					public final static int ROOMNAME_LINE = BASE + 204;
					public final static int STATE_LINE = BASE + 205;
					public final static int VALVE_LINE = BASE + 206;
					public final static int ONOFF_LINE = BASE + 207;
					public final static int NOWTEMP_LINE = BASE + 208;
					public final static int SETTEMP_LINE = BASE + 209;
					public final static int MENU_LINE = BASE + 210;
				}
			}
		}

		public final static class EtcConcentPop_MANUAL {
			final static int BASE = 58500;

			public final static class ELEMENT {
				public final static class IMAGE {
					public final static int BACKGROUND = BASE + 100;
					public final static int CUT_ON_LINE = BASE + 101;
					public final static int CUT_SETTING_LINE = BASE + 102;
					public final static int MENU_LINE = BASE + 103;
				}

				public final static class TEXT {
					public final static int CUT_ON_LINE = BASE + 201;
					public final static int CUT_SETTING_LINE = BASE + 202;
					public final static int MENU_LINE = BASE + 203;
				}
			}
		}

		public final static class EtcConcent_MANUAL {
			final static int BASE = 58000;

			public final static class ELEMENT {
				public final static class IMAGE {
					public final static int BACKGROUND = BASE + 100;
					public final static int CONCENT_ROOM_LINE = BASE + 101;
					public final static int BATCH_ZONE_LINE = BASE + 102;
					public final static int MENU_LINE = BASE + 103;
				}

				public final static class TEXT {
					public final static int CONCENT_ROOM_LINE = BASE + 200;
					public final static int BATCH_ZONE_LINE = BASE + 201;
					public final static int MENU_LINE = BASE + 202;
				}
			}
		}

		public final static class EtcMultiLightPop_MANUAL {
			final static int BASE = 54500;

			public final static class ELEMENT {
				public final static class IMAGE {
					public final static int BACKGROUND = BASE + 100;
					public final static int LIGHT_ZONE_LINE = BASE + 101;
					public final static int ALL_ON_LINE = BASE + 102;
					public final static int ALL_OFF_LINE = BASE + 103;
					public final static int MENU_LINE = BASE + 104;
				}

				public final static class TEXT {
					public final static int LIGHT_ZONE_LINE = BASE + 201;
					public final static int ALL_ON_LINE = BASE + 202;
					public final static int ALL_OFF_LINE = BASE + 203;
					public final static int MENU_LINE = BASE + 204;
				}
			}
		}

		public final static class EtcMultiLight_MANUAL {
			final static int BASE = 54000;

			public final static class ELEMENT {
				public final static class IMAGE {
					public final static int BACKGROUND = BASE + 100;
					public final static int LIGHT_ZONE_LINE = BASE + 101;
					public final static int BATCH_ZONE_LINE = BASE + 102;
					public final static int KCCDIM_ZONE_LINE = BASE + 103;
					public final static int MENU_LINE = BASE + 104;
				}

				public final static class TEXT {
					public final static int LIGHT_ZONE_LINE = BASE + 201;
					public final static int BATCH_ZONE_LINE = BASE + 202;
					public final static int EXPLAIN_LINE = BASE + 203;
					public final static int KCCDIM_ZONE_LINE = BASE + 204;
					public final static int MENU_LINE = BASE + 205;
				}
			}
		}

		public final static class EtcLivingLight_MANUAL {
			final static int BASE = 53000;

			public final static class ELEMENT {
				public final static class IMAGE {
					public final static int BACKGROUND = BASE + 100;
					public final static int LIGHT_ZONE_LINE = BASE + 101;
					public final static int BATCH_ZONE_LINE = BASE + 102;
					public final static int MENU_LINE = BASE + 103;
				}

				public final static class TEXT {
					public final static int LIGHT_ZONE_LINE = BASE + 201;
					public final static int BATCH_ZONE_LINE = BASE + 202;
					public final static int EXPLAIN_LINE = BASE + 203;
					public final static int MENU_LINE = BASE + 204;
				}
			}
		}

		public final static class HdcLivingGroup_MANUAL {
			final static int BASE = 52000;

			public final static class ELEMENT {
				public final static class IMAGE {
					public final static int BACKGROUND = BASE + 100;
					public final static int GROUP_IMGE1 = BASE + 101;
					public final static int MENU_LINE = BASE + 102;
				}

				public final static class TEXT {
					public final static int GROUP_INFO1 = BASE + 200;
					public final static int GROUP_INFO2 = BASE + 201;
					public final static int GROUP_INFO3 = BASE + 202;
					public final static int MENU_LINE = BASE + 203;
				}
			}
		}

		public final static class HdcLivingLight_MANUAL {
			final static int BASE = 51000;

			public final static class ELEMENT {
				public final static class IMAGE {
					public final static int BACKGROUND = BASE + 100;
					public final static int DIM_LINE = BASE + 101;
					public final static int COR_LINE = BASE + 102;
					public final static int MENU_LINE = BASE + 103;
				}

				public final static class TEXT {
					public final static int JOG_INFO = BASE + 200;
					public final static int DIM_INFO = BASE + 201;
					public final static int COR_INFO = BASE + 202;
					public final static int MENU_LINE = BASE + 203;
				}
			}
		}
	}

	public final static class AsCallPopupID {
		final static int BASE = 0x00004E20;

		public final static class layout {

		}

		public final static class image {
			public final static int BACKGROUND = BASE + 100;
		}

		public final static class text {
			public final static int TITLE = BASE + 300;
		}

		public final static class button {

		}
	}
    
}
