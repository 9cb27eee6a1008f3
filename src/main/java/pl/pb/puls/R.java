package pl.pb.puls;

/** Automatically generated file. DO NOT MODIFY */
public final class R {
    public static final class styleable {
        /**
         * Attributes that can be used with a AppTheme.
         * <p>Includes the following attributes:</p>
         * <table>
         * <colgroup align="left" />
         * <colgroup align="left" />
         * <tr><th>Attribute</th><th>Description</th></tr>
         * <tr><td><code>{@link #AppTheme_progressBarStyle pl.pb.puls:progressBarStyle}</code></td><td></td></tr>
         * </table>
         * @see #AppTheme_progressBarStyle
         */
        public static final int[] AppTheme={
            0x7f010000
        };
        /**
          * <p>This symbol is the offset where the {@link pl.pb.puls.R.attr#progressBarStyle}
          * attribute's value can be found in the {@link #AppTheme} array.


          */
        public static final int AppTheme_progressBarStyle=0;
        /**
         * Attributes that can be used with a CoverGridView.
         * <p>Includes the following attributes:</p>
         * <table>
         * <colgroup align="left" />
         * <colgroup align="left" />
         * <tr><th>Attribute</th><th>Description</th></tr>
         * <tr><td><code>{@link #CoverGridView_android_horizontalSpacing android:horizontalSpacing}</code></td><td></td></tr>
         * <tr><td><code>{@link #CoverGridView_android_verticalSpacing android:verticalSpacing}</code></td><td></td></tr>
         * </table>
         * @see #CoverGridView_android_horizontalSpacing
         * @see #CoverGridView_android_verticalSpacing
         */
        public static final int[] CoverGridView={
                 0x01010114, 0x01010115
        };
        /**
          * <p>This symbol is the offset where the {@link android.R.attr#horizontalSpacing}
          * attribute's value can be found in the {@link #CoverGridView} array.


          */
        public static final int CoverGridView_android_horizontalSpacing=0;
        /**
          * <p>This symbol is the offset where the {@link android.R.attr#verticalSpacing}
          * attribute's value can be found in the {@link #CoverGridView} array.


          */
        public static final int CoverGridView_android_verticalSpacing=1;
        /**
         * Attributes that can be used with a CoverTextView.
         * <p>Includes the following attributes:</p>
         * <table>
         * <colgroup align="left" />
         * <colgroup align="left" />
         * <tr><th>Attribute</th><th>Description</th></tr>
         * <tr><td><code>{@link #CoverTextView_darkColor pl.pb.puls:darkColor}</code></td><td></td></tr>
         * <tr><td><code>{@link #CoverTextView_defaultColor pl.pb.puls:defaultColor}</code></td><td></td></tr>
         * <tr><td><code>{@link #CoverTextView_font pl.pb.puls:font}</code></td><td></td></tr>
         * <tr><td><code>{@link #CoverTextView_highlightColor pl.pb.puls:highlightColor}</code></td><td></td></tr>
         * </table>
         * @see #CoverTextView_darkColor
         * @see #CoverTextView_defaultColor
         * @see #CoverTextView_font
         * @see #CoverTextView_highlightColor
         */
        public static final int[] CoverTextView={
            0x7f010002, 0x7f010003, 0x7f010004, 0x7f010005
        };
        /**
          * <p>This symbol is the offset where the {@link pl.pb.puls.R.attr#darkColor}
          * attribute's value can be found in the {@link #CoverTextView} array.


          */
        public static final int CoverTextView_darkColor=3;
        /**
          * <p>This symbol is the offset where the {@link pl.pb.puls.R.attr#defaultColor}
          * attribute's value can be found in the {@link #CoverTextView} array.


          */
        public static final int CoverTextView_defaultColor=1;
        /**
          * <p>This symbol is the offset where the {@link pl.pb.puls.R.attr#font}
          * attribute's value can be found in the {@link #CoverTextView} array.


          */
        public static final int CoverTextView_font=0;
        /**
          * <p>This symbol is the offset where the {@link pl.pb.puls.R.attr#highlightColor}
          * attribute's value can be found in the {@link #CoverTextView} array.


          */
        public static final int CoverTextView_highlightColor=2;
        /**
         * Attributes that can be used with a CoverView.
         * <p>Includes the following attributes:</p>
         * <table>
         * <colgroup align="left" />
         * <colgroup align="left" />
         * <tr><th>Attribute</th><th>Description</th></tr>
         * <tr><td><code>{@link #CoverView_selector pl.pb.puls:selector}</code></td><td></td></tr>
         * </table>
         * @see #CoverView_selector
         */
        public static final int[] CoverView={
            0x7f010001
        };
        /**
          * <p>This symbol is the offset where the {@link pl.pb.puls.R.attr#selector}
          * attribute's value can be found in the {@link #CoverView} array.


          */
        public static final int CoverView_selector=0;
        /**
         * Attributes that can be used with a ProgressBar.
         * <p>Includes the following attributes:</p>
         * <table>
         * <colgroup align="left" />
         * <colgroup align="left" />
         * <tr><th>Attribute</th><th>Description</th></tr>
         * <tr><td><code>{@link #ProgressBar_indeterminate pl.pb.puls:indeterminate}</code></td><td></td></tr>
         * <tr><td><code>{@link #ProgressBar_indeterminateBehavior pl.pb.puls:indeterminateBehavior}</code></td><td></td></tr>
         * <tr><td><code>{@link #ProgressBar_indeterminateDrawable pl.pb.puls:indeterminateDrawable}</code></td><td></td></tr>
         * <tr><td><code>{@link #ProgressBar_indeterminateDuration pl.pb.puls:indeterminateDuration}</code></td><td></td></tr>
         * <tr><td><code>{@link #ProgressBar_indeterminateOnly pl.pb.puls:indeterminateOnly}</code></td><td></td></tr>
         * <tr><td><code>{@link #ProgressBar_interpolator pl.pb.puls:interpolator}</code></td><td></td></tr>
         * <tr><td><code>{@link #ProgressBar_max pl.pb.puls:max}</code></td><td></td></tr>
         * <tr><td><code>{@link #ProgressBar_maxHeight pl.pb.puls:maxHeight}</code></td><td></td></tr>
         * <tr><td><code>{@link #ProgressBar_maxWidth pl.pb.puls:maxWidth}</code></td><td></td></tr>
         * <tr><td><code>{@link #ProgressBar_minHeight pl.pb.puls:minHeight}</code></td><td></td></tr>
         * <tr><td><code>{@link #ProgressBar_minWidth pl.pb.puls:minWidth}</code></td><td></td></tr>
         * <tr><td><code>{@link #ProgressBar_mirrorForRtl pl.pb.puls:mirrorForRtl}</code></td><td></td></tr>
         * <tr><td><code>{@link #ProgressBar_progress pl.pb.puls:progress}</code></td><td></td></tr>
         * <tr><td><code>{@link #ProgressBar_progressDrawable pl.pb.puls:progressDrawable}</code></td><td></td></tr>
         * <tr><td><code>{@link #ProgressBar_secondaryProgress pl.pb.puls:secondaryProgress}</code></td><td></td></tr>
         * </table>
         * @see #ProgressBar_indeterminate
         * @see #ProgressBar_indeterminateBehavior
         * @see #ProgressBar_indeterminateDrawable
         * @see #ProgressBar_indeterminateDuration
         * @see #ProgressBar_indeterminateOnly
         * @see #ProgressBar_interpolator
         * @see #ProgressBar_max
         * @see #ProgressBar_maxHeight
         * @see #ProgressBar_maxWidth
         * @see #ProgressBar_minHeight
         * @see #ProgressBar_minWidth
         * @see #ProgressBar_mirrorForRtl
         * @see #ProgressBar_progress
         * @see #ProgressBar_progressDrawable
         * @see #ProgressBar_secondaryProgress
         */
        public static final int[] ProgressBar={
                 0x7f010006, 0x7f010007, 0x7f010008, 0x7f010009, 0x7f01000a,
                0x7f01000b, 0x7f01000c, 0x7f01000d, 0x7f01000e, 0x7f01000f,
                0x7f010010, 0x7f010011, 0x7f010012, 0x7f010013, 0x7f010014
        };
        /**
          * <p>This symbol is the offset where the {@link pl.pb.puls.R.attr#indeterminate}
          * attribute's value can be found in the {@link #ProgressBar} array.


          */
        public static final int ProgressBar_indeterminate=3;
        /**
          * <p>This symbol is the offset where the {@link pl.pb.puls.R.attr#indeterminateBehavior}
          * attribute's value can be found in the {@link #ProgressBar} array.


          */
        public static final int ProgressBar_indeterminateBehavior=8;
        /**
          * <p>This symbol is the offset where the {@link pl.pb.puls.R.attr#indeterminateDrawable}
          * attribute's value can be found in the {@link #ProgressBar} array.


          */
        public static final int ProgressBar_indeterminateDrawable=5;
        /**
          * <p>This symbol is the offset where the {@link pl.pb.puls.R.attr#indeterminateDuration}
          * attribute's value can be found in the {@link #ProgressBar} array.


          */
        public static final int ProgressBar_indeterminateDuration=7;
        /**
          * <p>This symbol is the offset where the {@link pl.pb.puls.R.attr#indeterminateOnly}
          * attribute's value can be found in the {@link #ProgressBar} array.


          */
        public static final int ProgressBar_indeterminateOnly=4;
        /**
          * <p>This symbol is the offset where the {@link pl.pb.puls.R.attr#interpolator}
          * attribute's value can be found in the {@link #ProgressBar} array.


          */
        public static final int ProgressBar_interpolator=13;
        /**
          * <p>This symbol is the offset where the {@link pl.pb.puls.R.attr#max}
          * attribute's value can be found in the {@link #ProgressBar} array.


          */
        public static final int ProgressBar_max=0;
        /**
          * <p>This symbol is the offset where the {@link pl.pb.puls.R.attr#maxHeight}
          * attribute's value can be found in the {@link #ProgressBar} array.


          */
        public static final int ProgressBar_maxHeight=12;
        /**
          * <p>This symbol is the offset where the {@link pl.pb.puls.R.attr#maxWidth}
          * attribute's value can be found in the {@link #ProgressBar} array.


          */
        public static final int ProgressBar_maxWidth=10;
        /**
          * <p>This symbol is the offset where the {@link pl.pb.puls.R.attr#minHeight}
          * attribute's value can be found in the {@link #ProgressBar} array.


          */
        public static final int ProgressBar_minHeight=11;
        /**
          * <p>This symbol is the offset where the {@link pl.pb.puls.R.attr#minWidth}
          * attribute's value can be found in the {@link #ProgressBar} array.


          */
        public static final int ProgressBar_minWidth=9;
        /**
          * <p>This symbol is the offset where the {@link pl.pb.puls.R.attr#mirrorForRtl}
          * attribute's value can be found in the {@link #ProgressBar} array.


          */
        public static final int ProgressBar_mirrorForRtl=14;
        /**
          * <p>This symbol is the offset where the {@link pl.pb.puls.R.attr#progress}
          * attribute's value can be found in the {@link #ProgressBar} array.


          */
        public static final int ProgressBar_progress=1;
        /**
          * <p>This symbol is the offset where the {@link pl.pb.puls.R.attr#progressDrawable}
          * attribute's value can be found in the {@link #ProgressBar} array.


          */
        public static final int ProgressBar_progressDrawable=6;
        /**
          * <p>This symbol is the offset where the {@link pl.pb.puls.R.attr#secondaryProgress}
          * attribute's value can be found in the {@link #ProgressBar} array.


          */
        public static final int ProgressBar_secondaryProgress=2;
    };
}
