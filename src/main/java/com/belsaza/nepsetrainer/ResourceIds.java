/*
 * Holds int constants for view identifiers in two groups. Fields named resId plus eight hex digits
 * are each set to a literal number. The remaining fields are each copied from the R.id field of
 * the same name. Nothing here computes or checks anything at run time. The literal group stays
 * fixed in source and does not follow a regenerated R, while the named group takes whatever R.id
 * holds when the code is built.
 */
package com.belsaza.nepsetrainer;

/**
 * Every field is public static final int, so callers read values through the class name; the
 * literal ones are compile-time constants and can appear in switch cases.
 */
public final class ResourceIds {
   /**
    * Each literal equals the hex digits in its field's name: 0x7f0800c4 is 0x7f000000 (2130706432)
    * plus 0x80000 (524288) plus 0xc4 (196), giving 2131230916. Keep this match when adding or
    * editing an entry, because the name is the only place the hex form appears.
    */
   public static final int resId7f0800c4 = 2131230916;
   /**
    * The same rule works from a shared base: 0x7f080000 is 2131230720 and 0x1ac is 428, so
    * resId7f0801ac is 2131231148. Subtracting 2131230720 from any literal in this group gives the
    * last three hex digits of its name as a decimal number.
    */
   public static final int resId7f0801ac = 2131231148;
   public static final int resId7f080243 = 2131231299;
   public static final int resId7f0802b8 = 2131231416;
   /**
    * The listing is not in numeric order: resId7f0802b8 (2131231416) sits directly above
    * resId7f0800d1 (2131230929), which is smaller by 487, the same as 0x2b8 minus 0xd1.
    */
   public static final int resId7f0800d1 = 2131230929;
   public static final int resId7f0801ad = 2131231149;
   public static final int resId7f080244 = 2131231300;
   public static final int resId7f0802ba = 2131231418;
   public static final int resId7f0800d3 = 2131230931;
   public static final int resId7f0801b0 = 2131231152;
   public static final int resId7f080245 = 2131231301;
   public static final int resId7f0802bb = 2131231419;
   /**
    * Neighbouring suffixes need not be consecutive: 0xd3 jumps to 0xe3 here, a step of 16, and the
    * literals step the same 16, from 2131230931 to 2131230947.
    */
   public static final int resId7f0800e3 = 2131230947;
   public static final int resId7f0801b2 = 2131231154;
   public static final int resId7f080246 = 2131231302;
   public static final int resId7f0802bc = 2131231420;
   public static final int resId7f0800e4 = 2131230948;
   public static final int resId7f0801b5 = 2131231157;
   public static final int resId7f080248 = 2131231304;
   public static final int resId7f0802bd = 2131231421;
   public static final int resId7f0800e5 = 2131230949;
   public static final int resId7f0801b6 = 2131231158;
   public static final int resId7f080249 = 2131231305;
   public static final int resId7f0802be = 2131231422;
   public static final int resId7f0800e6 = 2131230950;
   public static final int resId7f0801b7 = 2131231159;
   public static final int resId7f08024a = 2131231306;
   public static final int resId7f0802bf = 2131231423;
   public static final int resId7f0800e7 = 2131230951;
   public static final int resId7f0801b8 = 2131231160;
   public static final int resId7f08024b = 2131231307;
   public static final int resId7f0802c0 = 2131231424;
   public static final int resId7f0800e8 = 2131230952;
   public static final int resId7f0801b9 = 2131231161;
   public static final int resId7f08024c = 2131231308;
   public static final int resId7f0802c1 = 2131231425;
   public static final int resId7f0800eb = 2131230955;
   public static final int resId7f0801ba = 2131231162;
   public static final int resId7f08024d = 2131231309;
   public static final int resId7f0802c2 = 2131231426;
   public static final int resId7f0800ec = 2131230956;
   public static final int resId7f0801bb = 2131231163;
   public static final int resId7f080251 = 2131231313;
   public static final int resId7f0802c9 = 2131231433;
   /**
    * 0x10e is 270, so this entry is 2131230720 plus 270, or 2131230990; the step from the 0xec
    * entry four lines above is 34, not one.
    */
   public static final int resId7f08010e = 2131230990;
   public static final int resId7f0801bc = 2131231164;
   public static final int resId7f080253 = 2131231315;
   public static final int resId7f0802cc = 2131231436;
   public static final int resId7f08010f = 2131230991;
   public static final int resId7f0801bf = 2131231167;
   public static final int resId7f080262 = 2131231330;
   public static final int resId7f0802cd = 2131231437;
   public static final int resId7f080110 = 2131230992;
   public static final int resId7f0801c0 = 2131231168;
   public static final int resId7f080263 = 2131231331;
   public static final int resId7f0802ce = 2131231438;
   public static final int resId7f080111 = 2131230993;
   public static final int resId7f0801c2 = 2131231170;
   public static final int resId7f080264 = 2131231332;
   public static final int resId7f0802cf = 2131231439;
   public static final int resId7f080112 = 2131230994;
   public static final int resId7f0801c3 = 2131231171;
   public static final int resId7f080265 = 2131231333;
   public static final int resId7f0802d0 = 2131231440;
   public static final int resId7f080113 = 2131230995;
   public static final int resId7f0801c4 = 2131231172;
   /**
    * 0x27d is 637 and 0x27f is 639, so this entry and the one four lines below differ by exactly
    * 2, at 2131231357 and 2131231359.
    */
   public static final int resId7f08027d = 2131231357;
   public static final int resId7f0802d8 = 2131231448;
   public static final int resId7f080114 = 2131230996;
   public static final int resId7f0801c5 = 2131231173;
   public static final int resId7f08027f = 2131231359;
   public static final int resId7f0802d9 = 2131231449;
   public static final int resId7f080115 = 2131230997;
   public static final int resId7f0801c6 = 2131231174;
   public static final int resId7f080282 = 2131231362;
   public static final int resId7f0802da = 2131231450;
   public static final int resId7f080116 = 2131230998;
   public static final int resId7f0801c7 = 2131231175;
   public static final int resId7f08028c = 2131231372;
   public static final int resId7f0802db = 2131231451;
   public static final int resId7f080117 = 2131230999;
   public static final int resId7f0801c8 = 2131231176;
   public static final int resId7f08028d = 2131231373;
   public static final int resId7f0802dc = 2131231452;
   /**
    * Consecutive suffixes give consecutive values: 0x117 to 0x118 is 279 to 280, so 2131230999 is
    * followed by 2131231000; the decimal form starts a new thousand while the hex form does not.
    */
   public static final int resId7f080118 = 2131231000;
   public static final int resId7f0801d0 = 2131231184;
   public static final int resId7f08028f = 2131231375;
   public static final int resId7f0802dd = 2131231453;
   public static final int resId7f080119 = 2131231001;
   public static final int resId7f0801d1 = 2131231185;
   public static final int resId7f080290 = 2131231376;
   public static final int resId7f0802de = 2131231454;
   public static final int resId7f08011a = 2131231002;
   public static final int resId7f0801d2 = 2131231186;
   public static final int resId7f080291 = 2131231377;
   public static final int resId7f0802e4 = 2131231460;
   /**
    * The four-entry rhythm breaks here, with three entries before the next four, and the following
    * entries restart at low suffixes such as 0x4b, so look entries up by name rather than by
    * position in the list.
    */
   public static final int resId7f08012c = 2131231020;
   public static final int resId7f0801d3 = 2131231187;
   public static final int resId7f080292 = 2131231378;
   public static final int resId7f08012d = 2131231021;
   public static final int resId7f0801d4 = 2131231188;
   public static final int resId7f080298 = 2131231384;
   /**
    * 0x4b is 75, the smallest suffix in the class, giving the smallest literal, 2131230720 plus
    * 75, or 2131230795.
    */
   public static final int resId7f08004b = 2131230795;
   public static final int resId7f08012f = 2131231023;
   public static final int resId7f0801d5 = 2131231189;
   public static final int resId7f080299 = 2131231385;
   public static final int resId7f08004c = 2131230796;
   public static final int resId7f080140 = 2131231040;
   public static final int resId7f0801d6 = 2131231190;
   public static final int resId7f08029a = 2131231386;
   public static final int resId7f080054 = 2131230804;
   public static final int resId7f080141 = 2131231041;
   public static final int resId7f0801d7 = 2131231191;
   public static final int resId7f08029b = 2131231387;
   public static final int resId7f080067 = 2131230823;
   public static final int resId7f080142 = 2131231042;
   public static final int resId7f0801da = 2131231194;
   public static final int resId7f08029c = 2131231388;
   public static final int resId7f080069 = 2131230825;
   public static final int resId7f080143 = 2131231043;
   public static final int resId7f0801df = 2131231199;
   public static final int resId7f08029d = 2131231389;
   public static final int resId7f08006c = 2131230828;
   public static final int resId7f080144 = 2131231044;
   public static final int resId7f0801e0 = 2131231200;
   public static final int resId7f08029e = 2131231390;
   public static final int resId7f080072 = 2131230834;
   public static final int resId7f080145 = 2131231045;
   public static final int resId7f0801e6 = 2131231206;
   public static final int resId7f08029f = 2131231391;
   public static final int resId7f080075 = 2131230837;
   public static final int resId7f080147 = 2131231047;
   /**
    * 0x209 is 521, giving 2131231241; the 0x20d entry four lines below adds 4 more and holds
    * 2131231245.
    */
   public static final int resId7f080209 = 2131231241;
   public static final int resId7f0802a0 = 2131231392;
   public static final int resId7f080076 = 2131230838;
   public static final int resId7f080148 = 2131231048;
   public static final int resId7f08020d = 2131231245;
   public static final int resId7f0802a1 = 2131231393;
   public static final int resId7f080077 = 2131230839;
   public static final int resId7f080149 = 2131231049;
   public static final int resId7f08020e = 2131231246;
   public static final int resId7f0802a2 = 2131231394;
   public static final int resId7f080078 = 2131230840;
   public static final int resId7f08014a = 2131231050;
   public static final int resId7f08020f = 2131231247;
   public static final int resId7f0802a3 = 2131231395;
   public static final int resId7f080079 = 2131230841;
   public static final int resId7f08014c = 2131231052;
   public static final int resId7f080210 = 2131231248;
   public static final int resId7f0802a4 = 2131231396;
   public static final int resId7f08007b = 2131230843;
   public static final int resId7f08014e = 2131231054;
   public static final int resId7f080211 = 2131231249;
   public static final int resId7f0802a5 = 2131231397;
   public static final int resId7f08007c = 2131230844;
   public static final int resId7f08014f = 2131231055;
   public static final int resId7f080220 = 2131231264;
   public static final int resId7f0802a7 = 2131231399;
   public static final int resId7f08007d = 2131230845;
   public static final int resId7f080150 = 2131231056;
   public static final int resId7f080222 = 2131231266;
   public static final int resId7f0802a8 = 2131231400;
   public static final int resId7f08007e = 2131230846;
   public static final int resId7f080151 = 2131231057;
   /**
    * 0x226 is 550, giving 2131231270, which is 4 above the 0x222 entry just before it in this
    * column (2131231266).
    */
   public static final int resId7f080226 = 2131231270;
   public static final int resId7f0802a9 = 2131231401;
   public static final int resId7f08007f = 2131230847;
   public static final int resId7f080152 = 2131231058;
   public static final int resId7f080234 = 2131231284;
   public static final int resId7f0802aa = 2131231402;
   public static final int resId7f080081 = 2131230849;
   public static final int resId7f080153 = 2131231059;
   public static final int resId7f080235 = 2131231285;
   public static final int resId7f0802ab = 2131231403;
   public static final int resId7f080088 = 2131230856;
   public static final int resId7f080154 = 2131231060;
   public static final int resId7f080237 = 2131231287;
   public static final int resId7f0802ad = 2131231405;
   public static final int resId7f08008b = 2131230859;
   public static final int resId7f080155 = 2131231061;
   public static final int resId7f080238 = 2131231288;
   public static final int resId7f0802af = 2131231407;
   public static final int resId7f0800ab = 2131230891;
   public static final int resId7f080157 = 2131231063;
   public static final int resId7f080239 = 2131231289;
   public static final int resId7f0802b0 = 2131231408;
   public static final int resId7f0800b3 = 2131230899;
   public static final int resId7f08015c = 2131231068;
   public static final int resId7f08023a = 2131231290;
   public static final int resId7f0802b1 = 2131231409;
   public static final int resId7f0800b4 = 2131230900;
   public static final int resId7f080164 = 2131231076;
   public static final int resId7f08023c = 2131231292;
   public static final int resId7f0802b2 = 2131231410;
   public static final int resId7f0800b5 = 2131230901;
   /**
    * 0x18b is 395, giving 2131231115, and the 0x19c entry four lines below is 412, giving
    * 2131231132; both fit the base-plus-suffix rule even after the larger gaps in this column.
    */
   public static final int resId7f08018b = 2131231115;
   public static final int resId7f08023d = 2131231293;
   public static final int resId7f0802b3 = 2131231411;
   public static final int resId7f0800b6 = 2131230902;
   public static final int resId7f08019c = 2131231132;
   public static final int resId7f08023e = 2131231294;
   public static final int resId7f0802b6 = 2131231414;
   public static final int resId7f0800b7 = 2131230903;
   public static final int resId7f0801a0 = 2131231136;
   public static final int resId7f080242 = 2131231298;
   /**
    * The final literal, 0x2b7, is 695 and gives 2131231415; the largest literal in the class is
    * resId7f0802e4, 0x2e4 or 740 above the base, at 2131231460.
    */
   public static final int resId7f0802b7 = 2131231415;
   /**
    * From here each field copies the R.id constant of the same name from the R class in this
    * package, since no import brings in another R; removing or renaming that id in the resources
    * makes the matching line fail to compile instead of leaving a stale number.
    */
   public static final int addToWatchlistButton = R.id.addToWatchlistButton;
   public static final int bannerContainer = R.id.bannerContainer;
   public static final int bonus = R.id.bonus;
   public static final int bookValueInfo = R.id.bookValueInfo;
   public static final int buyStocksButton = R.id.buyStocksButton;
   /**
    * buyStocksButton and buy_stocks_button are separate fields backed by separate R.id entries, so
    * they need not hold the same value; use the one whose name matches the id on the view being
    * looked up.
    */
   public static final int buy_stocks_button = R.id.buy_stocks_button;
   public static final int buy_stocks_close = R.id.buy_stocks_close;
   public static final int buy_stocks_progress = R.id.buy_stocks_progress;
   public static final int buy_stocks_quantity = R.id.buy_stocks_quantity;
   public static final int buy_stocks_root = R.id.buy_stocks_root;
   public static final int bv = R.id.bv;
   public static final int confirmPassword = R.id.confirmPassword;
   public static final int dividend = R.id.dividend;
   public static final int eps = R.id.eps;
   public static final int epsInfo = R.id.epsInfo;
   public static final int esewa_verify_close = R.id.esewa_verify_close;
   public static final int esewa_verify_header = R.id.esewa_verify_header;
   public static final int esewa_verify_message = R.id.esewa_verify_message;
   public static final int esewa_verify_ok = R.id.esewa_verify_ok;
   public static final int esewa_verify_progress = R.id.esewa_verify_progress;
   public static final int esewa_verify_retry_button = R.id.esewa_verify_retry_button;
   public static final int etEmail = R.id.etEmail;
   public static final int ivBigPic = R.id.ivBigPic;
   public static final int ivClose = R.id.ivClose;
   public static final int iv_dialog_cancel = R.id.iv_dialog_cancel;
   public static final int iv_info = R.id.iv_info;
   /**
    * The liveFragment and liveItem fields only mirror their R.id counterparts; their values come
    * from R at build time and are not listed here in any numeric order.
    */
   public static final int liveFragmentError = R.id.liveFragmentError;
   public static final int liveFragmentLtpHeader = R.id.liveFragmentLtpHeader;
   public static final int liveFragmentNameHeader = R.id.liveFragmentNameHeader;
   public static final int liveFragmentPercentHeader = R.id.liveFragmentPercentHeader;
   public static final int liveFragmentProgress = R.id.liveFragmentProgress;
   public static final int liveFragmentRecyclerView = R.id.liveFragmentRecyclerView;
   public static final int liveFragmentRoot = R.id.liveFragmentRoot;
   public static final int liveFragmentSwipeRefreshLayout = R.id.liveFragmentSwipeRefreshLayout;
   public static final int liveFragmentTableLayout = R.id.liveFragmentTableLayout;
   public static final int liveFragmentVolumeHeader = R.id.liveFragmentVolumeHeader;
   public static final int liveItemChange = R.id.liveItemChange;
   public static final int liveItemLtp = R.id.liveItemLtp;
   public static final int liveItemSymbol = R.id.liveItemSymbol;
   public static final int liveItemVolume = R.id.liveItemVolume;
   public static final int llCalc = R.id.llCalc;
   public static final int newPassword = R.id.newPassword;
   public static final int package_list_recycler_view = R.id.package_list_recycler_view;
   public static final int pbv = R.id.pbv;
   public static final int pbvInfo = R.id.pbvInfo;
   public static final int peInfo = R.id.peInfo;
   public static final int peRatio = R.id.peRatio;
   public static final int profileFragmentRoot = R.id.profileFragmentRoot;
   public static final int profitLossText = R.id.profitLossText;
   public static final int progressBar = R.id.progressBar;
   public static final int quantityText = R.id.quantityText;
   public static final int resetCode = R.id.resetCode;
   public static final int rightShare = R.id.rightShare;
   public static final int rvRanking = R.id.rvRanking;
   public static final int so = R.id.so;
   public static final int soInfo = R.id.soInfo;
   public static final int sold_history_recycler_view = R.id.sold_history_recycler_view;
   public static final int stockChart = R.id.stockChart;
   public static final int stockName = R.id.stockName;
   public static final int stockNewsDetailProgress = R.id.stockNewsDetailProgress;
   public static final int stockNewsDetailRoot = R.id.stockNewsDetailRoot;
   public static final int stockNewsDetailWebView = R.id.stockNewsDetailWebView;
   public static final int stockNewsFragmentError = R.id.stockNewsFragmentError;
   public static final int stockNewsFragmentProgress = R.id.stockNewsFragmentProgress;
   public static final int stockNewsFragmentRecyclerView = R.id.stockNewsFragmentRecyclerView;
   public static final int stockSector = R.id.stockSector;
   public static final int stockSummaryFragmentContainer = R.id.stockSummaryFragmentContainer;
   public static final int stockSummaryFragmentProgress = R.id.stockSummaryFragmentProgress;
   public static final int stockSummaryFragmentRoot = R.id.stockSummaryFragmentRoot;
   public static final int stockTabLayout = R.id.stockTabLayout;
   public static final int stockViewPager = R.id.stockViewPager;
   public static final int summaryDateTagMonth = R.id.summaryDateTagMonth;
   public static final int summaryDateTagToday = R.id.summaryDateTagToday;
   public static final int summaryDateTagWeek = R.id.summaryDateTagWeek;
   public static final int summaryDateTagYear = R.id.summaryDateTagYear;
   /**
    * text1 and text2 read the R.id of this package, not android.R.id, because R is written
    * unqualified in this package.
    */
   public static final int text1 = R.id.text1;
   public static final int text2 = R.id.text2;
   public static final int toolbar = R.id.toolbar;
   public static final int tvActualRs = R.id.tvActualRs;
   public static final int tvAmountReceivable = R.id.tvAmountReceivable;
   public static final int tvBC = R.id.tvBC;
   public static final int tvBody = R.id.tvBody;
   public static final int tvChangePassword = R.id.tvChangePassword;
   public static final int tvDemat = R.id.tvDemat;
   public static final int tvDismiss = R.id.tvDismiss;
   public static final int tvFirstPrize = R.id.tvFirstPrize;
   public static final int tvLtp = R.id.tvLtp;
   public static final int tvName = R.id.tvName;
   public static final int tvPcChange = R.id.tvPcChange;
   public static final int tvPercentChange = R.id.tvPercentChange;
   public static final int tvPointsChange = R.id.tvPointsChange;
   public static final int tvPos = R.id.tvPos;
   public static final int tvPricess = R.id.tvPricess;
   public static final int tvPtChange = R.id.tvPtChange;
   public static final int tvScore = R.id.tvScore;
   public static final int tvSebon = R.id.tvSebon;
   public static final int tvSecondPrize = R.id.tvSecondPrize;
   public static final int tvSpecialMsg = R.id.tvSpecialMsg;
   public static final int tvSubmit = R.id.tvSubmit;
   public static final int tvSymbol = R.id.tvSymbol;
   public static final int tvThirdPrize = R.id.tvThirdPrize;
   public static final int tvTitle = R.id.tvTitle;
   public static final int tvVirtualRs = R.id.tvVirtualRs;
   public static final int userBalance = R.id.userBalance;
   public static final int webView = R.id.webView;
   /**
    * Like every named field above, this one adds no value of its own; if the id is renumbered when
    * R is rebuilt, this constant follows it.
    */
   public static final int youtubePlayerView = R.id.youtubePlayerView;
}
