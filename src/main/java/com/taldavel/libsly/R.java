package com.taldavel.libsly;

public final class R {
	public static final class attr {
		/**
		 * 动画播放时长
		 */
		public static final int animPlayDuration = 0x7f010108;
		/**
		 * 外面圆环的颜色
		 */
		public static final int border_color = 0x7f0100dd;
		/**
		 * 外面圆环的宽度
		 */
		public static final int border_size = 0x7f0100dc;
		public static final int circle = 0x7f010129;
		public static final int customImageViewStyle = 0x7f010165;
		/**
		 * 两个view之间的高度距离
		 */
		public static final int height_space = 0x7f0100f4;
		/**
		 * 初始化懒加载的个数
		 */
		public static final int init_lazy_item_offset = 0x7f0100f5;
		/**
		 * 用于显示附属信息
		 */
		public static final int normal_flag = 0x7f01010a;
		/**
		 * 用于显示编辑提示
		 */
		public static final int normal_hint = 0x7f01010b;
		/**
		 * 用于显示名称
		 */
		public static final int normal_name = 0x7f010109;
		/**
		 * 下拉view的最大高度
		 */
		public static final int pullMaxHeight = 0x7f010106;
		/**
		 * 能够显示出的pullView的高度
		 */
		public static final int pullMinViewHeight = 0x7f010105;
		/**
		 * 对应的ListView或者ScrollView
		 */
		public static final int pullView = 0x7f010103;
		/**
		 * PullView的高度
		 */
		public static final int pullViewHeight = 0x7f010104;
		/**
		 * 触发刷新的高度
		 */
		public static final int refreshHeight = 0x7f010107;
		/**
		 * 圆形图片的半径大小
		 */
		public static final int radius = 0x7f01012a;
		/**
		 * 两个view之间的左右距离
		 */
		public static final int width_space = 0x7f0100f3;
	}
	public static final class drawable {
		public static final int ic_default_pull_flip=0x7f020080;
		public static final int ic_mark_gray_loading=0x7f020086;
		public static final int ic_notice=0x7f020087;
		public static final int ic_complete=0x7f02007d;
		public static final int ic_progress_spinner_dark=0x7f020088;
		public static final int ic_progress_spinner_light=0x7f020089;
		public static final int spinner=0x7f0200cb;
		public static final int ic_search=0x7f02008b;
		public static final int shape_bg_search=0x7f0200c6;
		public static final int ic_spinner_0=0x7f02008c;
		public static final int ic_spinner_1=0x7f02008d;
		public static final int ic_spinner_2=0x7f020090;
		public static final int ic_spinner_3=0x7f020091;
		public static final int ic_spinner_4=0x7f020092;
		public static final int ic_spinner_5=0x7f020093;
		public static final int ic_spinner_6=0x7f020094;
		public static final int ic_spinner_7=0x7f020095;
		public static final int ic_spinner_8=0x7f020096;
		public static final int ic_spinner_9=0x7f020097;
		public static final int ic_spinner_10=0x7f02008e;
		public static final int ic_spinner_11=0x7f02008f;
		public static final int shape_bg_toast=0x7f0200c7;
		public static final int rotate_circle_progress=0x7f0200af;
	}
	public static final class id {
		public static final int tv_txt=0x7f0f0303;
		public static final int iv_image=0x7f0f0302;
		public static final int tv_name=0x7f0f008c;
		public static final int tv_flag=0x7f0f0324;
		public static final int layout_inner=0x7f0f0304;
	}
	public static final class layout {
		public static final int toast_horizontal_view=0x7f04010c;
		public static final int toast_normal=0x7f04010d;
		public static final int toast_vertical_view=0x7f04010e;
		public static final int view_normal_edit=0x7f040114;
	}
	public static final class string {
		public static final int app_name = 0x7f090026;
		public static final int pulling=0x7f090084;
		public static final int pulling_refresh=0x7f090085;
		public static final int pulling_refreshfinish=0x7f090086;
		public static final int pulling_refreshing=0x7f090087;
	}
	public static final class styleable {
		public static final int[] CircleImageView = { 0x7f0100dc,
				0x7f0100dd };
		public static final int CircleImageView_border_color = 1;
		public static final int CircleImageView_border_size = 0;
		public static final int[] FlowLayout = { 0x7f0100f3, 0x7f0100f4 };
		public static final int FlowLayout_height_space = 1;
		public static final int FlowLayout_width_space = 0;
		public static final int[] LazyViewPager = { 0x7f0100f5 };
		public static final int LazyViewPager_init_lazy_item_offset = 0;
		public static final int[] NestedRefreshLayout = { 0x7f010103,
				0x7f010104, 0x7f010105, 0x7f010106, 0x7f010107, 0x7f010108 };
		public static final int NestedRefreshLayout_animPlayDuration = 5;
		public static final int NestedRefreshLayout_pullMaxHeight = 3;
		public static final int NestedRefreshLayout_pullMinViewHeight = 2;
		public static final int NestedRefreshLayout_pullView = 0;
		public static final int NestedRefreshLayout_pullViewHeight = 1;
		public static final int NestedRefreshLayout_refreshHeight = 4;
		public static final int[] NormalShowView = { 0x7f010109, 0x7f01010a,
				0x7f01010b };
		public static final int NormalShowView_normal_flag = 1;
		public static final int NormalShowView_normal_hint = 2;
		public static final int NormalShowView_normal_name = 0;
		public static final int[] RoundImageView = { 0x7f010129, 0x7f01012a };
		public static final int RoundImageView_circle = 0;
		public static final int RoundImageView_radius = 1;
		public static final int[] Theme = { 0x7f010165 };
		public static final int Theme_customImageViewStyle = 0;
	}
}
