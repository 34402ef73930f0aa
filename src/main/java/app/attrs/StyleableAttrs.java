/*
 * Defines ordered arrays of attribute resource ids, plus four static helpers over byte data. An
 * id's position in its array is the index under which a TypedArray from obtainStyledAttributes
 * returns that attribute's value, so the order matters as much as the contents. Framework ids mix
 * with ids from two different non-framework R classes. The helpers share no state: one scores runs
 * of equal cells in a byte grid, one renders a byte sequence as an escaped literal, and two test
 * index ranges of byte arrays for the value 1.
 */
package app.attrs;

import androidx.appcompat.widget.f0_2;

/**
 * Only static members are declared, so nothing here needs an instance, and being final it cannot
 * be subclassed.
 */
public final class StyleableAttrs {
    /**
     * Seven ids from a single non-framework R class, at indices 0 through 6 in the order shown,
     * with vpi_style last at 6.
     */
    public static final int[] vpiAttrs = new int[]{
            com.ellevel.flashlight.magnifyingglass.R.attr.vpi_orientation,
            com.ellevel.flashlight.magnifyingglass.R.attr.vpi_rtl,
            com.ellevel.flashlight.magnifyingglass.R.attr.vpi_slide_mode,
            com.ellevel.flashlight.magnifyingglass.R.attr.vpi_slider_checked_color,
            com.ellevel.flashlight.magnifyingglass.R.attr.vpi_slider_normal_color,
            com.ellevel.flashlight.magnifyingglass.R.attr.vpi_slider_radius,
            com.ellevel.flashlight.magnifyingglass.R.attr.vpi_style
    };
    /**
     * Six ids from one non-framework R class, the confirm-logout entry at index 0 through the
     * tooltip-mode entry at index 5.
     */
    public static final int[] facebookLoginAttrs = new int[]{
            com.ellevel.flashlight.magnifyingglass.R.attr.com_facebook_confirm_logout,
            com.ellevel.flashlight.magnifyingglass.R.attr.com_facebook_login_button_radius,
            com.ellevel.flashlight.magnifyingglass.R.attr.com_facebook_login_button_transparency,
            com.ellevel.flashlight.magnifyingglass.R.attr.com_facebook_login_text,
            com.ellevel.flashlight.magnifyingglass.R.attr.com_facebook_logout_text,
            com.ellevel.flashlight.magnifyingglass.R.attr.com_facebook_tooltip_mode
    };
    /**
     * Two ids: the cropped flag at index 0 and the preset size at index 1.
     */
    public static final int[] facebookCropAttrs = new int[]{
            com.ellevel.flashlight.magnifyingglass.R.attr.com_facebook_is_cropped,
            com.ellevel.flashlight.magnifyingglass.R.attr.com_facebook_preset_size
    };
    /**
     * Five ids: framework color, alpha and lStar at 0 to 2, then the non-framework alpha and lStar
     * at 3 and 4. The two alpha entries are distinct ids, so a value set under either one lands at
     * its own index, and a reader wanting both sources must look at 1 and 3 (and 2 and 4 for
     * lStar).
     */
    public static final int[] colorAttrs = new int[]{
            android.R.attr.color,
            android.R.attr.alpha,
            android.R.attr.lStar,
            com.appsflyer.R.attr.alpha,
            com.appsflyer.R.attr.lStar
    };
    /**
     * Seven non-framework ids in alphabetical order, fontProviderAuthority at 0 through
     * fontProviderSystemFontFamily at 6.
     */
    public static final int[] fontProviderAttrs = new int[]{
            com.appsflyer.R.attr.fontProviderAuthority,
            com.appsflyer.R.attr.fontProviderCerts,
            com.appsflyer.R.attr.fontProviderFetchStrategy,
            com.appsflyer.R.attr.fontProviderFetchTimeout,
            com.appsflyer.R.attr.fontProviderPackage,
            com.appsflyer.R.attr.fontProviderQuery,
            com.appsflyer.R.attr.fontProviderSystemFontFamily
    };
    /**
     * Ten ids in two blocks of five: framework ids at 0 to 4 in the order font, fontWeight,
     * fontStyle, ttcIndex, fontVariationSettings, then non-framework ids at 5 to 9 in alphabetical
     * order. Because the blocks are ordered differently, the same name sits at unrelated offsets,
     * for example fontWeight at 1 and at 8.
     */
    public static final int[] fontAttrs = new int[]{
            android.R.attr.font,
            android.R.attr.fontWeight,
            android.R.attr.fontStyle,
            android.R.attr.ttcIndex,
            android.R.attr.fontVariationSettings,
            com.appsflyer.R.attr.font,
            com.appsflyer.R.attr.fontStyle,
            com.appsflyer.R.attr.fontVariationSettings,
            com.appsflyer.R.attr.fontWeight,
            com.appsflyer.R.attr.ttcIndex
    };
    /**
     * Twelve framework ids, not in alphabetical order, so indices must be read off the order
     * shown, for example centerColor at 7 and endY at 11.
     */
    public static final int[] gradientAttrs = new int[]{
            android.R.attr.startColor,
            android.R.attr.endColor,
            android.R.attr.type,
            android.R.attr.centerX,
            android.R.attr.centerY,
            android.R.attr.gradientRadius,
            android.R.attr.tileMode,
            android.R.attr.centerColor,
            android.R.attr.startX,
            android.R.attr.startY,
            android.R.attr.endX,
            android.R.attr.endY
    };
    /**
     * Two framework ids: color at 0 and offset at 1.
     */
    public static final int[] colorStopAttrs = new int[]{
            android.R.attr.color,
            android.R.attr.offset
    };
    /**
     * Six framework ids, dither at index 0 through exitFadeDuration at index 5.
     */
    public static final int[] drawableStateAttrs = new int[]{
            android.R.attr.dither,
            android.R.attr.visible,
            android.R.attr.variablePadding,
            android.R.attr.constantSize,
            android.R.attr.enterFadeDuration,
            android.R.attr.exitFadeDuration
    };
    /**
     * Two framework ids: id at 0 and drawable at 1.
     */
    public static final int[] layerItemAttrs = new int[]{
            android.R.attr.id,
            android.R.attr.drawable
    };
    /**
     * Four framework ids. toId at 1 comes before fromId at 2, so the pair must not be read
     * assuming a from-then-to order.
     */
    public static final int[] transitionAttrs = new int[]{
            android.R.attr.drawable,
            android.R.attr.toId,
            android.R.attr.fromId,
            android.R.attr.reversible
    };
    /**
     * Nine ids: three framework ids at 0 to 2 (background, touchscreenBlocksFocus,
     * keyboardNavigationCluster), then six non-framework ids at 3 to 8, starting with elevation.
     */
    public static final int[] appBarAttrs = new int[]{
            android.R.attr.background,
            android.R.attr.touchscreenBlocksFocus,
            android.R.attr.keyboardNavigationCluster,
            com.appsflyer.R.attr.elevation,
            com.appsflyer.R.attr.expanded,
            com.appsflyer.R.attr.liftOnScroll,
            com.appsflyer.R.attr.liftOnScrollColor,
            com.appsflyer.R.attr.liftOnScrollTargetViewId,
            com.appsflyer.R.attr.statusBarForeground
    };
    /**
     * Three non-framework ids: scroll effect, flags and interpolator at 0, 1 and 2.
     */
    public static final int[] appBarScrollAttrs = new int[]{
            com.appsflyer.R.attr.layout_scrollEffect,
            com.appsflyer.R.attr.layout_scrollFlags,
            com.appsflyer.R.attr.layout_scrollInterpolator
    };
    /**
     * Twenty-seven ids, none from the framework, drawn from two different non-framework R classes
     * and interleaved by attribute name rather than grouped by class. Adding or removing one entry
     * shifts every later index. For example, verticalOffsetWithText is at 26 only while all 26
     * entries before it stay in place.
     */
    public static final int[] badgeAttrs = new int[]{
            com.ellevel.flashlight.magnifyingglass.R.attr.autoAdjustToWithinGrandparentBounds,
            com.appsflyer.R.attr.backgroundColor,
            com.appsflyer.R.attr.badgeGravity,
            com.ellevel.flashlight.magnifyingglass.R.attr.badgeHeight,
            com.appsflyer.R.attr.badgeRadius,
            com.ellevel.flashlight.magnifyingglass.R.attr.badgeShapeAppearance,
            com.ellevel.flashlight.magnifyingglass.R.attr.badgeShapeAppearanceOverlay,
            com.ellevel.flashlight.magnifyingglass.R.attr.badgeText,
            com.ellevel.flashlight.magnifyingglass.R.attr.badgeTextAppearance,
            com.appsflyer.R.attr.badgeTextColor,
            com.ellevel.flashlight.magnifyingglass.R.attr.badgeVerticalPadding,
            com.appsflyer.R.attr.badgeWidePadding,
            com.ellevel.flashlight.magnifyingglass.R.attr.badgeWidth,
            com.ellevel.flashlight.magnifyingglass.R.attr.badgeWithTextHeight,
            com.appsflyer.R.attr.badgeWithTextRadius,
            com.ellevel.flashlight.magnifyingglass.R.attr.badgeWithTextShapeAppearance,
            com.ellevel.flashlight.magnifyingglass.R.attr.badgeWithTextShapeAppearanceOverlay,
            com.ellevel.flashlight.magnifyingglass.R.attr.badgeWithTextWidth,
            com.appsflyer.R.attr.horizontalOffset,
            com.appsflyer.R.attr.horizontalOffsetWithText,
            com.ellevel.flashlight.magnifyingglass.R.attr.largeFontVerticalOffsetAdjustment,
            com.appsflyer.R.attr.maxCharacterCount,
            com.ellevel.flashlight.magnifyingglass.R.attr.maxNumber,
            com.appsflyer.R.attr.number,
            com.ellevel.flashlight.magnifyingglass.R.attr.offsetAlignmentMode,
            com.appsflyer.R.attr.verticalOffset,
            com.appsflyer.R.attr.verticalOffsetWithText
    };
    /**
     * Ten ids: framework indeterminate alone at 0, then nine non-framework ids.
     * indicatorTrackGapSize at 3 comes from a different R class than its neighbours.
     */
    public static final int[] progressIndicatorAttrs = new int[]{
            android.R.attr.indeterminate,
            com.appsflyer.R.attr.hideAnimationBehavior,
            com.appsflyer.R.attr.indicatorColor,
            com.ellevel.flashlight.magnifyingglass.R.attr.indicatorTrackGapSize,
            com.appsflyer.R.attr.minHideDelay,
            com.appsflyer.R.attr.showAnimationBehavior,
            com.appsflyer.R.attr.showDelay,
            com.appsflyer.R.attr.trackColor,
            com.appsflyer.R.attr.trackCornerRadius,
            com.appsflyer.R.attr.trackThickness
    };
    /**
     * Seventeen non-framework ids, addElevationShadow at 0 through removeEmbeddedFabElevation at
     * 16.
     */
    public static final int[] bottomAppBarAttrs = new int[]{
            com.appsflyer.R.attr.addElevationShadow,
            com.appsflyer.R.attr.backgroundTint,
            com.appsflyer.R.attr.elevation,
            com.appsflyer.R.attr.fabAlignmentMode,
            com.appsflyer.R.attr.fabAlignmentModeEndMargin,
            com.appsflyer.R.attr.fabAnchorMode,
            com.appsflyer.R.attr.fabAnimationMode,
            com.appsflyer.R.attr.fabCradleMargin,
            com.appsflyer.R.attr.fabCradleRoundedCornerRadius,
            com.appsflyer.R.attr.fabCradleVerticalOffset,
            com.appsflyer.R.attr.hideOnScroll,
            com.appsflyer.R.attr.menuAlignmentMode,
            com.appsflyer.R.attr.navigationIconTint,
            com.appsflyer.R.attr.paddingBottomSystemWindowInsets,
            com.appsflyer.R.attr.paddingLeftSystemWindowInsets,
            com.appsflyer.R.attr.paddingRightSystemWindowInsets,
            com.appsflyer.R.attr.removeEmbeddedFabElevation
    };
    /**
     * Five ids: framework minHeight at 0, then four non-framework ids ending with the shape
     * appearance pair at 3 and 4.
     */
    public static final int[] navigationRailAttrs = new int[]{
            android.R.attr.minHeight,
            com.appsflyer.R.attr.compatShadowEnabled,
            com.appsflyer.R.attr.itemHorizontalTranslationEnabled,
            com.appsflyer.R.attr.shapeAppearance,
            com.appsflyer.R.attr.shapeAppearanceOverlay
    };
    /**
     * Twenty-four ids: framework maxWidth, maxHeight and elevation at 0 to 2, then twenty-one
     * non-framework ids. The nine behavior_ entries sit at 4 to 12 and the seven
     * system-window-inset entries at 14 to 20.
     */
    public static final int[] bottomSheetAttrs = new int[]{
            android.R.attr.maxWidth,
            android.R.attr.maxHeight,
            android.R.attr.elevation,
            com.appsflyer.R.attr.backgroundTint,
            com.appsflyer.R.attr.behavior_draggable,
            com.appsflyer.R.attr.behavior_expandedOffset,
            com.appsflyer.R.attr.behavior_fitToContents,
            com.appsflyer.R.attr.behavior_halfExpandedRatio,
            com.appsflyer.R.attr.behavior_hideable,
            com.appsflyer.R.attr.behavior_peekHeight,
            com.appsflyer.R.attr.behavior_saveFlags,
            com.appsflyer.R.attr.behavior_significantVelocityThreshold,
            com.appsflyer.R.attr.behavior_skipCollapsed,
            com.appsflyer.R.attr.gestureInsetBottomIgnored,
            com.appsflyer.R.attr.marginLeftSystemWindowInsets,
            com.appsflyer.R.attr.marginRightSystemWindowInsets,
            com.appsflyer.R.attr.marginTopSystemWindowInsets,
            com.appsflyer.R.attr.paddingBottomSystemWindowInsets,
            com.appsflyer.R.attr.paddingLeftSystemWindowInsets,
            com.appsflyer.R.attr.paddingRightSystemWindowInsets,
            com.appsflyer.R.attr.paddingTopSystemWindowInsets,
            com.appsflyer.R.attr.shapeAppearance,
            com.appsflyer.R.attr.shapeAppearanceOverlay,
            com.appsflyer.R.attr.shouldRemoveExpandedCorners
    };
    /**
     * Thirteen ids: framework minWidth and minHeight at 0 and 1, then eleven non-framework ids.
     * The five content padding entries sit at 8 to 12.
     */
    public static final int[] cardAttrs = new int[]{
            android.R.attr.minWidth,
            android.R.attr.minHeight,
            com.appsflyer.R.attr.cardBackgroundColor,
            com.appsflyer.R.attr.cardCornerRadius,
            com.appsflyer.R.attr.cardElevation,
            com.appsflyer.R.attr.cardMaxElevation,
            com.appsflyer.R.attr.cardPreventCornerOverlap,
            com.appsflyer.R.attr.cardUseCompatPadding,
            com.appsflyer.R.attr.contentPadding,
            com.appsflyer.R.attr.contentPaddingBottom,
            com.appsflyer.R.attr.contentPaddingLeft,
            com.appsflyer.R.attr.contentPaddingRight,
            com.appsflyer.R.attr.contentPaddingTop
    };
    /**
     * Eleven ids from one non-framework R class in alphabetical order, carousel_alignment at 0
     * through carousel_touchUp_velocityThreshold at 10.
     */
    public static final int[] carouselAttrs = new int[]{
            com.ellevel.flashlight.magnifyingglass.R.attr.carousel_alignment,
            com.ellevel.flashlight.magnifyingglass.R.attr.carousel_backwardTransition,
            com.ellevel.flashlight.magnifyingglass.R.attr.carousel_emptyViewsBehavior,
            com.ellevel.flashlight.magnifyingglass.R.attr.carousel_firstView,
            com.ellevel.flashlight.magnifyingglass.R.attr.carousel_forwardTransition,
            com.ellevel.flashlight.magnifyingglass.R.attr.carousel_infinite,
            com.ellevel.flashlight.magnifyingglass.R.attr.carousel_nextState,
            com.ellevel.flashlight.magnifyingglass.R.attr.carousel_previousState,
            com.ellevel.flashlight.magnifyingglass.R.attr.carousel_touchUpMode,
            com.ellevel.flashlight.magnifyingglass.R.attr.carousel_touchUp_dampeningFactor,
            com.ellevel.flashlight.magnifyingglass.R.attr.carousel_touchUp_velocityThreshold
    };
    /**
     * Forty-two ids: seven framework ids at 0 to 6 (textAppearance through checkable), then
     * thirty-five non-framework ids in alphabetical order, so checkedIcon is at 7 and
     * textStartPadding at 41.
     */
    public static final int[] chipAttrs = new int[]{
            android.R.attr.textAppearance,
            android.R.attr.textSize,
            android.R.attr.textColor,
            android.R.attr.ellipsize,
            android.R.attr.maxWidth,
            android.R.attr.text,
            android.R.attr.checkable,
            com.appsflyer.R.attr.checkedIcon,
            com.appsflyer.R.attr.checkedIconEnabled,
            com.appsflyer.R.attr.checkedIconTint,
            com.appsflyer.R.attr.checkedIconVisible,
            com.appsflyer.R.attr.chipBackgroundColor,
            com.appsflyer.R.attr.chipCornerRadius,
            com.appsflyer.R.attr.chipEndPadding,
            com.appsflyer.R.attr.chipIcon,
            com.appsflyer.R.attr.chipIconEnabled,
            com.appsflyer.R.attr.chipIconSize,
            com.appsflyer.R.attr.chipIconTint,
            com.appsflyer.R.attr.chipIconVisible,
            com.appsflyer.R.attr.chipMinHeight,
            com.appsflyer.R.attr.chipMinTouchTargetSize,
            com.appsflyer.R.attr.chipStartPadding,
            com.appsflyer.R.attr.chipStrokeColor,
            com.appsflyer.R.attr.chipStrokeWidth,
            com.appsflyer.R.attr.chipSurfaceColor,
            com.appsflyer.R.attr.closeIcon,
            com.appsflyer.R.attr.closeIconEnabled,
            com.appsflyer.R.attr.closeIconEndPadding,
            com.appsflyer.R.attr.closeIconSize,
            com.appsflyer.R.attr.closeIconStartPadding,
            com.appsflyer.R.attr.closeIconTint,
            com.appsflyer.R.attr.closeIconVisible,
            com.appsflyer.R.attr.ensureMinTouchTargetSize,
            com.appsflyer.R.attr.hideMotionSpec,
            com.appsflyer.R.attr.iconEndPadding,
            com.appsflyer.R.attr.iconStartPadding,
            com.appsflyer.R.attr.rippleColor,
            com.appsflyer.R.attr.shapeAppearance,
            com.appsflyer.R.attr.shapeAppearanceOverlay,
            com.appsflyer.R.attr.showMotionSpec,
            com.appsflyer.R.attr.textEndPadding,
            com.appsflyer.R.attr.textStartPadding
    };
    /**
     * Seven non-framework ids, checkedChip at 0 through singleSelection at 6.
     */
    public static final int[] chipGroupAttrs = new int[]{
            com.appsflyer.R.attr.checkedChip,
            com.appsflyer.R.attr.chipSpacing,
            com.appsflyer.R.attr.chipSpacingHorizontal,
            com.appsflyer.R.attr.chipSpacingVertical,
            com.appsflyer.R.attr.selectionRequired,
            com.appsflyer.R.attr.singleLine,
            com.appsflyer.R.attr.singleSelection
    };
    /**
     * Three ids: direction, inset and size at 0, 1 and 2.
     */
    public static final int[] circularIndicatorAttrs = new int[]{
            com.appsflyer.R.attr.indicatorDirectionCircular,
            com.appsflyer.R.attr.indicatorInset,
            com.appsflyer.R.attr.indicatorSize
    };
    /**
     * Two ids: background colour at 0 and number text colour at 1.
     */
    public static final int[] clockFaceAttrs = new int[]{
            com.appsflyer.R.attr.clockFaceBackgroundColor,
            com.appsflyer.R.attr.clockNumberTextColor
    };
    /**
     * Three ids: hand colour at 0, circle radius at 1 and selector size at 2.
     */
    public static final int[] clockAttrs = new int[]{
            com.appsflyer.R.attr.clockHandColor,
            com.appsflyer.R.attr.materialCircleRadius,
            com.appsflyer.R.attr.selectorSize
    };
    /**
     * Twenty-four non-framework ids. The five expanded-title margin entries occupy 5 to 9, and
     * toolbarId is last at 23.
     */
    public static final int[] collapsingToolbarAttrs = new int[]{
            com.appsflyer.R.attr.collapsedTitleGravity,
            com.appsflyer.R.attr.collapsedTitleTextAppearance,
            com.appsflyer.R.attr.collapsedTitleTextColor,
            com.appsflyer.R.attr.contentScrim,
            com.appsflyer.R.attr.expandedTitleGravity,
            com.appsflyer.R.attr.expandedTitleMargin,
            com.appsflyer.R.attr.expandedTitleMarginBottom,
            com.appsflyer.R.attr.expandedTitleMarginEnd,
            com.appsflyer.R.attr.expandedTitleMarginStart,
            com.appsflyer.R.attr.expandedTitleMarginTop,
            com.appsflyer.R.attr.expandedTitleTextAppearance,
            com.appsflyer.R.attr.expandedTitleTextColor,
            com.appsflyer.R.attr.extraMultilineHeightEnabled,
            com.appsflyer.R.attr.forceApplySystemWindowInsetTop,
            com.appsflyer.R.attr.maxLines,
            com.appsflyer.R.attr.scrimAnimationDuration,
            com.appsflyer.R.attr.scrimVisibleHeightTrigger,
            com.appsflyer.R.attr.statusBarScrim,
            com.appsflyer.R.attr.title,
            com.appsflyer.R.attr.titleCollapseMode,
            com.appsflyer.R.attr.titleEnabled,
            com.appsflyer.R.attr.titlePositionInterpolator,
            com.appsflyer.R.attr.titleTextEllipsize,
            com.appsflyer.R.attr.toolbarId
    };
    /**
     * Two ids: collapse mode at 0 and parallax multiplier at 1.
     */
    public static final int[] layoutCollapseAttrs = new int[]{
            com.appsflyer.R.attr.layout_collapseMode,
            com.appsflyer.R.attr.layout_collapseParallaxMultiplier
    };
    /**
     * Seven non-framework ids, collapsedSize at 0 through shrinkMotionSpec at 6.
     */
    public static final int[] extendedFabAttrs = new int[]{
            com.appsflyer.R.attr.collapsedSize,
            com.appsflyer.R.attr.elevation,
            com.appsflyer.R.attr.extendMotionSpec,
            com.appsflyer.R.attr.extendStrategy,
            com.appsflyer.R.attr.hideMotionSpec,
            com.appsflyer.R.attr.showMotionSpec,
            com.appsflyer.R.attr.shrinkMotionSpec
    };
    /**
     * Two ids: auto-hide at 0 and auto-shrink at 1. The single-entry array below repeats the first
     * one, so that id is at index 0 in both.
     */
    public static final int[] hideableFabAttrs = new int[]{
            com.appsflyer.R.attr.behavior_autoHide,
            com.appsflyer.R.attr.behavior_autoShrink
    };
    /**
     * Seventeen ids: framework enabled at 0, then sixteen non-framework ids ending with
     * useCompatPadding at 16.
     */
    public static final int[] fabAttrs = new int[]{
            android.R.attr.enabled,
            com.appsflyer.R.attr.backgroundTint,
            com.appsflyer.R.attr.backgroundTintMode,
            com.appsflyer.R.attr.borderWidth,
            com.appsflyer.R.attr.elevation,
            com.appsflyer.R.attr.ensureMinTouchTargetSize,
            com.appsflyer.R.attr.fabCustomSize,
            com.appsflyer.R.attr.fabSize,
            com.appsflyer.R.attr.hideMotionSpec,
            com.appsflyer.R.attr.hoveredFocusedTranslationZ,
            com.appsflyer.R.attr.maxImageSize,
            com.appsflyer.R.attr.pressedTranslationZ,
            com.appsflyer.R.attr.rippleColor,
            com.appsflyer.R.attr.shapeAppearance,
            com.appsflyer.R.attr.shapeAppearanceOverlay,
            com.appsflyer.R.attr.showMotionSpec,
            com.appsflyer.R.attr.useCompatPadding
    };
    /**
     * One id, so the only valid TypedArray index for it is 0.
     */
    public static final int[] autoHideAttrs = new int[]{
            com.appsflyer.R.attr.behavior_autoHide
    };
    /**
     * Two ids: item spacing at 0 and line spacing at 1.
     */
    public static final int[] flowAttrs = new int[]{
            com.appsflyer.R.attr.itemSpacing,
            com.appsflyer.R.attr.lineSpacing
    };
    /**
     * Three ids: framework foreground and foregroundGravity at 0 and 1, then non-framework
     * foregroundInsidePadding at 2.
     */
    public static final int[] foregroundAttrs = new int[]{
            android.R.attr.foreground,
            android.R.attr.foregroundGravity,
            com.appsflyer.R.attr.foregroundInsidePadding
    };
    /**
     * Eight inset ids: three margin entries at 0 to 2 and five padding entries at 3 to 7.
     * paddingStartSystemWindowInsets at 6 comes from a different R class than the rest.
     */
    public static final int[] insetsAttrs = new int[]{
            com.appsflyer.R.attr.marginLeftSystemWindowInsets,
            com.appsflyer.R.attr.marginRightSystemWindowInsets,
            com.appsflyer.R.attr.marginTopSystemWindowInsets,
            com.appsflyer.R.attr.paddingBottomSystemWindowInsets,
            com.appsflyer.R.attr.paddingLeftSystemWindowInsets,
            com.appsflyer.R.attr.paddingRightSystemWindowInsets,
            com.ellevel.flashlight.magnifyingglass.R.attr.paddingStartSystemWindowInsets,
            com.appsflyer.R.attr.paddingTopSystemWindowInsets
    };
    /**
     * Three ids: animation type at 0, linear direction at 1 and track stop indicator size at 2,
     * the last from a different R class.
     */
    public static final int[] linearIndicatorAttrs = new int[]{
            com.appsflyer.R.attr.indeterminateAnimationType,
            com.appsflyer.R.attr.indicatorDirectionLinear,
            com.ellevel.flashlight.magnifyingglass.R.attr.trackStopIndicatorSize
    };
    /**
     * Seven ids: framework inputType and popupElevation at 0 and 1, then five non-framework ids
     * starting with dropDownBackgroundTint at 2.
     */
    public static final int[] autoCompleteAttrs = new int[]{
            android.R.attr.inputType,
            android.R.attr.popupElevation,
            com.ellevel.flashlight.magnifyingglass.R.attr.dropDownBackgroundTint,
            com.appsflyer.R.attr.simpleItemLayout,
            com.appsflyer.R.attr.simpleItemSelectedColor,
            com.appsflyer.R.attr.simpleItemSelectedRippleColor,
            com.appsflyer.R.attr.simpleItems
    };
    /**
     * Twenty-two ids: six framework ids at 0 to 5 (background, four insets, checkable), then
     * sixteen non-framework ids through toggleCheckedStateOnClick at 21.
     */
    public static final int[] materialButtonAttrs = new int[]{
            android.R.attr.background,
            android.R.attr.insetLeft,
            android.R.attr.insetRight,
            android.R.attr.insetTop,
            android.R.attr.insetBottom,
            android.R.attr.checkable,
            com.appsflyer.R.attr.backgroundTint,
            com.appsflyer.R.attr.backgroundTintMode,
            com.appsflyer.R.attr.cornerRadius,
            com.appsflyer.R.attr.elevation,
            com.appsflyer.R.attr.icon,
            com.appsflyer.R.attr.iconGravity,
            com.appsflyer.R.attr.iconPadding,
            com.appsflyer.R.attr.iconSize,
            com.appsflyer.R.attr.iconTint,
            com.appsflyer.R.attr.iconTintMode,
            com.appsflyer.R.attr.rippleColor,
            com.appsflyer.R.attr.shapeAppearance,
            com.appsflyer.R.attr.shapeAppearanceOverlay,
            com.appsflyer.R.attr.strokeColor,
            com.appsflyer.R.attr.strokeWidth,
            com.appsflyer.R.attr.toggleCheckedStateOnClick
    };
    /**
     * Four ids: framework enabled at 0, then checkedButton, selectionRequired and singleSelection
     * at 1 to 3.
     */
    public static final int[] toggleGroupAttrs = new int[]{
            android.R.attr.enabled,
            com.appsflyer.R.attr.checkedButton,
            com.appsflyer.R.attr.selectionRequired,
            com.appsflyer.R.attr.singleSelection
    };
    /**
     * Eleven ids: framework windowFullscreen at 0, then ten non-framework ids. The three year
     * styles take the last indices, 8 to 10.
     */
    public static final int[] datePickerAttrs = new int[]{
            android.R.attr.windowFullscreen,
            com.appsflyer.R.attr.backgroundTint,
            com.appsflyer.R.attr.dayInvalidStyle,
            com.appsflyer.R.attr.daySelectedStyle,
            com.appsflyer.R.attr.dayStyle,
            com.appsflyer.R.attr.dayTodayStyle,
            com.appsflyer.R.attr.nestedScrollable,
            com.appsflyer.R.attr.rangeFillColor,
            com.appsflyer.R.attr.yearSelectedStyle,
            com.appsflyer.R.attr.yearStyle,
            com.appsflyer.R.attr.yearTodayStyle
    };
    /**
     * Ten ids: the four framework insets at 0 to 3 in left, right, top, bottom order, then six
     * item ids at 4 to 9.
     */
    public static final int[] navigationViewItemAttrs = new int[]{
            android.R.attr.insetLeft,
            android.R.attr.insetRight,
            android.R.attr.insetTop,
            android.R.attr.insetBottom,
            com.appsflyer.R.attr.itemFillColor,
            com.appsflyer.R.attr.itemShapeAppearance,
            com.appsflyer.R.attr.itemShapeAppearanceOverlay,
            com.appsflyer.R.attr.itemStrokeColor,
            com.appsflyer.R.attr.itemStrokeWidth,
            com.appsflyer.R.attr.itemTextColor
    };
    /**
     * Thirteen ids: framework checkable at 0, then twelve non-framework ids, including
     * state_dragged at 10.
     */
    public static final int[] checkableCardAttrs = new int[]{
            android.R.attr.checkable,
            com.appsflyer.R.attr.cardForegroundColor,
            com.appsflyer.R.attr.checkedIcon,
            com.appsflyer.R.attr.checkedIconGravity,
            com.appsflyer.R.attr.checkedIconMargin,
            com.appsflyer.R.attr.checkedIconSize,
            com.appsflyer.R.attr.checkedIconTint,
            com.appsflyer.R.attr.rippleColor,
            com.appsflyer.R.attr.shapeAppearance,
            com.appsflyer.R.attr.shapeAppearanceOverlay,
            com.appsflyer.R.attr.state_dragged,
            com.appsflyer.R.attr.strokeColor,
            com.appsflyer.R.attr.strokeWidth
    };
    /**
     * Eleven ids: framework button at 0, then ten non-framework ids from buttonCompat at 1 to
     * useMaterialThemeColors at 10.
     */
    public static final int[] compoundButtonAttrs = new int[]{
            android.R.attr.button,
            com.appsflyer.R.attr.buttonCompat,
            com.appsflyer.R.attr.buttonIcon,
            com.appsflyer.R.attr.buttonIconTint,
            com.appsflyer.R.attr.buttonIconTintMode,
            com.appsflyer.R.attr.buttonTint,
            com.appsflyer.R.attr.centerIfNoTextEnabled,
            com.appsflyer.R.attr.checkedState,
            com.appsflyer.R.attr.errorAccessibilityLabel,
            com.appsflyer.R.attr.errorShown,
            com.appsflyer.R.attr.useMaterialThemeColors
    };
    /**
     * Five ids: colour at 0, end and start insets at 1 and 2, thickness at 3 and lastItemDecorated
     * at 4.
     */
    public static final int[] dividerAttrs = new int[]{
            com.appsflyer.R.attr.dividerColor,
            com.appsflyer.R.attr.dividerInsetEnd,
            com.appsflyer.R.attr.dividerInsetStart,
            com.appsflyer.R.attr.dividerThickness,
            com.appsflyer.R.attr.lastItemDecorated
    };
    /**
     * Two ids: buttonTint at 0 and useMaterialThemeColors at 1. The compound-button array above
     * also holds both, but at indices 5 and 10.
     */
    public static final int[] buttonTintAttrs = new int[]{
            com.appsflyer.R.attr.buttonTint,
            com.appsflyer.R.attr.useMaterialThemeColors
    };
    /**
     * Two ids: shapeAppearance at 0 and its overlay at 1.
     */
    public static final int[] shapeOverlayAttrs = new int[]{
            com.appsflyer.R.attr.shapeAppearance,
            com.appsflyer.R.attr.shapeAppearanceOverlay
    };
    /**
     * Seven ids. thumbIconSize at 1 comes from a different R class than the other six.
     */
    public static final int[] switchAttrs = new int[]{
            com.appsflyer.R.attr.thumbIcon,
            com.ellevel.flashlight.magnifyingglass.R.attr.thumbIconSize,
            com.appsflyer.R.attr.thumbIconTint,
            com.appsflyer.R.attr.thumbIconTintMode,
            com.appsflyer.R.attr.trackDecoration,
            com.appsflyer.R.attr.trackDecorationTint,
            com.appsflyer.R.attr.trackDecorationTintMode
    };
    /**
     * Three ids: framework letterSpacing and lineHeight at 0 and 1, then the non-framework
     * lineHeight at 2, which is a separate id from the framework one.
     */
    public static final int[] letterSpacingAttrs = new int[]{
            android.R.attr.letterSpacing,
            android.R.attr.lineHeight,
            com.appsflyer.R.attr.lineHeight
    };
    /**
     * Same layout as the array above, except that framework textAppearance takes index 0 in place
     * of letterSpacing.
     */
    public static final int[] textAppearanceLineAttrs = new int[]{
            android.R.attr.textAppearance,
            android.R.attr.lineHeight,
            com.appsflyer.R.attr.lineHeight
    };
    /**
     * Five non-framework ids: logo bounds and scale type at 0 and 1, navigation icon tint at 2,
     * and subtitle and title centering at 3 and 4.
     */
    public static final int[] toolbarAttrs = new int[]{
            com.appsflyer.R.attr.logoAdjustViewBounds,
            com.appsflyer.R.attr.logoScaleType,
            com.appsflyer.R.attr.navigationIconTint,
            com.appsflyer.R.attr.subtitleCentered,
            com.appsflyer.R.attr.titleCentered
    };
    /**
     * Five ids: framework height, width and color at 0 to 2 (height before width), then
     * marginHorizontal and shapeAppearance at 3 and 4.
     */
    public static final int[] shapeViewAttrs = new int[]{
            android.R.attr.height,
            android.R.attr.width,
            android.R.attr.color,
            com.appsflyer.R.attr.marginHorizontal,
            com.appsflyer.R.attr.shapeAppearance
    };
    /**
     * Sixteen ids, none from the framework. activeIndicatorLabelPadding at 0 and
     * itemTextAppearanceActiveBoldEnabled at 11 come from a different R class than the rest, and
     * menu is last at 15.
     */
    public static final int[] navigationBarAttrs = new int[]{
            com.ellevel.flashlight.magnifyingglass.R.attr.activeIndicatorLabelPadding,
            com.appsflyer.R.attr.backgroundTint,
            com.appsflyer.R.attr.elevation,
            com.appsflyer.R.attr.itemActiveIndicatorStyle,
            com.appsflyer.R.attr.itemBackground,
            com.appsflyer.R.attr.itemIconSize,
            com.appsflyer.R.attr.itemIconTint,
            com.appsflyer.R.attr.itemPaddingBottom,
            com.appsflyer.R.attr.itemPaddingTop,
            com.appsflyer.R.attr.itemRippleColor,
            com.appsflyer.R.attr.itemTextAppearanceActive,
            com.ellevel.flashlight.magnifyingglass.R.attr.itemTextAppearanceActiveBoldEnabled,
            com.appsflyer.R.attr.itemTextAppearanceInactive,
            com.appsflyer.R.attr.itemTextColor,
            com.appsflyer.R.attr.labelVisibilityMode,
            com.appsflyer.R.attr.menu
    };
    /**
     * Eight non-framework ids. paddingStartSystemWindowInsets at 4 comes from a different R class
     * than the others.
     */
    public static final int[] navigationViewAttrs = new int[]{
            com.appsflyer.R.attr.headerLayout,
            com.appsflyer.R.attr.itemMinHeight,
            com.appsflyer.R.attr.menuGravity,
            com.appsflyer.R.attr.paddingBottomSystemWindowInsets,
            com.ellevel.flashlight.magnifyingglass.R.attr.paddingStartSystemWindowInsets,
            com.appsflyer.R.attr.paddingTopSystemWindowInsets,
            com.appsflyer.R.attr.shapeAppearance,
            com.appsflyer.R.attr.shapeAppearanceOverlay
    };
    /**
     * Thirty-six ids: framework layout_gravity, background, fitsSystemWindows and maxWidth at 0 to
     * 3, then thirty-two non-framework ids. The four itemShapeInset entries sit at 20 to 23, and
     * topInsetScrimEnabled is last at 35.
     */
    public static final int[] navigationDrawerAttrs = new int[]{
            android.R.attr.layout_gravity,
            android.R.attr.background,
            android.R.attr.fitsSystemWindows,
            android.R.attr.maxWidth,
            com.appsflyer.R.attr.bottomInsetScrimEnabled,
            com.appsflyer.R.attr.dividerInsetEnd,
            com.appsflyer.R.attr.dividerInsetStart,
            com.appsflyer.R.attr.drawerLayoutCornerSize,
            com.appsflyer.R.attr.elevation,
            com.appsflyer.R.attr.headerLayout,
            com.appsflyer.R.attr.itemBackground,
            com.appsflyer.R.attr.itemHorizontalPadding,
            com.appsflyer.R.attr.itemIconPadding,
            com.appsflyer.R.attr.itemIconSize,
            com.appsflyer.R.attr.itemIconTint,
            com.appsflyer.R.attr.itemMaxLines,
            com.appsflyer.R.attr.itemRippleColor,
            com.appsflyer.R.attr.itemShapeAppearance,
            com.appsflyer.R.attr.itemShapeAppearanceOverlay,
            com.appsflyer.R.attr.itemShapeFillColor,
            com.appsflyer.R.attr.itemShapeInsetBottom,
            com.appsflyer.R.attr.itemShapeInsetEnd,
            com.appsflyer.R.attr.itemShapeInsetStart,
            com.appsflyer.R.attr.itemShapeInsetTop,
            com.appsflyer.R.attr.itemTextAppearance,
            com.ellevel.flashlight.magnifyingglass.R.attr.itemTextAppearanceActiveBoldEnabled,
            com.appsflyer.R.attr.itemTextColor,
            com.appsflyer.R.attr.itemVerticalPadding,
            com.appsflyer.R.attr.menu,
            com.appsflyer.R.attr.shapeAppearance,
            com.appsflyer.R.attr.shapeAppearanceOverlay,
            com.appsflyer.R.attr.subheaderColor,
            com.appsflyer.R.attr.subheaderInsetEnd,
            com.appsflyer.R.attr.subheaderInsetStart,
            com.appsflyer.R.attr.subheaderTextAppearance,
            com.appsflyer.R.attr.topInsetScrimEnabled
    };
    /**
     * One id, materialCircleRadius, which the clock array above also holds at index 1.
     */
    public static final int[] circleRadiusAttrs = new int[]{
            com.appsflyer.R.attr.materialCircleRadius
    };
    /**
     * Two ids: minimum separation at 0 and values at 1.
     */
    public static final int[] rangeSliderAttrs = new int[]{
            com.appsflyer.R.attr.minSeparation,
            com.appsflyer.R.attr.values
    };
    /**
     * One id at index 0.
     */
    public static final int[] insetForegroundAttrs = new int[]{
            com.appsflyer.R.attr.insetForeground
    };
    /**
     * One id at index 0.
     */
    public static final int[] overlapTopAttrs = new int[]{
            com.appsflyer.R.attr.behavior_overlapTop
    };
    /**
     * Thirteen ids: framework textAppearance, text and hint at 0 to 2, then ten non-framework ids
     * ending with tintNavigationIcon at 12.
     */
    public static final int[] textInputToolbarAttrs = new int[]{
            android.R.attr.textAppearance,
            android.R.attr.text,
            android.R.attr.hint,
            com.appsflyer.R.attr.backgroundTint,
            com.appsflyer.R.attr.defaultMarginsEnabled,
            com.appsflyer.R.attr.defaultScrollFlagsEnabled,
            com.appsflyer.R.attr.elevation,
            com.appsflyer.R.attr.forceDefaultNavigationOnClickListener,
            com.appsflyer.R.attr.hideNavigationIcon,
            com.appsflyer.R.attr.navigationIconTint,
            com.appsflyer.R.attr.strokeColor,
            com.appsflyer.R.attr.strokeWidth,
            com.appsflyer.R.attr.tintNavigationIcon
    };
    /**
     * Twenty-nine ids: seven framework ids at 0 to 6, from textAppearance to imeOptions, then
     * twenty-two non-framework ids in alphabetical order. backHandlingEnabled at 10 comes from a
     * different R class than its neighbours.
     */
    public static final int[] searchViewAttrs = new int[]{
            android.R.attr.textAppearance,
            android.R.attr.focusable,
            android.R.attr.maxWidth,
            android.R.attr.text,
            android.R.attr.hint,
            android.R.attr.inputType,
            android.R.attr.imeOptions,
            com.appsflyer.R.attr.animateMenuItems,
            com.appsflyer.R.attr.animateNavigationIcon,
            com.appsflyer.R.attr.autoShowKeyboard,
            com.ellevel.flashlight.magnifyingglass.R.attr.backHandlingEnabled,
            com.appsflyer.R.attr.backgroundTint,
            com.appsflyer.R.attr.closeIcon,
            com.appsflyer.R.attr.commitIcon,
            com.appsflyer.R.attr.defaultQueryHint,
            com.appsflyer.R.attr.goIcon,
            com.appsflyer.R.attr.headerLayout,
            com.appsflyer.R.attr.hideNavigationIcon,
            com.appsflyer.R.attr.iconifiedByDefault,
            com.appsflyer.R.attr.layout,
            com.appsflyer.R.attr.queryBackground,
            com.appsflyer.R.attr.queryHint,
            com.appsflyer.R.attr.searchHintIcon,
            com.appsflyer.R.attr.searchIcon,
            com.appsflyer.R.attr.searchPrefixText,
            com.appsflyer.R.attr.submitBackground,
            com.appsflyer.R.attr.suggestionRowLayout,
            com.appsflyer.R.attr.useDrawerArrowDrawable,
            com.appsflyer.R.attr.voiceIcon
    };
    /**
     * Ten ids: cornerFamily at 0 with its four per-corner variants at 1 to 4, then cornerSize at 5
     * with its variants at 6 to 9. Each group runs bottom-left, bottom-right, top-left, top-right.
     */
    public static final int[] cornerAttrs = new int[]{
            com.appsflyer.R.attr.cornerFamily,
            com.appsflyer.R.attr.cornerFamilyBottomLeft,
            com.appsflyer.R.attr.cornerFamilyBottomRight,
            com.appsflyer.R.attr.cornerFamilyTopLeft,
            com.appsflyer.R.attr.cornerFamilyTopRight,
            com.appsflyer.R.attr.cornerSize,
            com.appsflyer.R.attr.cornerSizeBottomLeft,
            com.appsflyer.R.attr.cornerSizeBottomRight,
            com.appsflyer.R.attr.cornerSizeTopLeft,
            com.appsflyer.R.attr.cornerSizeTopRight
    };
    /**
     * Eleven non-framework ids: seven content-padding entries at 0 to 6, with start and end
     * sitting alongside left and right, then the shape and stroke ids at 7 to 10.
     */
    public static final int[] materialCardAttrs = new int[]{
            com.appsflyer.R.attr.contentPadding,
            com.appsflyer.R.attr.contentPaddingBottom,
            com.appsflyer.R.attr.contentPaddingEnd,
            com.appsflyer.R.attr.contentPaddingLeft,
            com.appsflyer.R.attr.contentPaddingRight,
            com.appsflyer.R.attr.contentPaddingStart,
            com.appsflyer.R.attr.contentPaddingTop,
            com.appsflyer.R.attr.shapeAppearance,
            com.appsflyer.R.attr.shapeAppearanceOverlay,
            com.appsflyer.R.attr.strokeColor,
            com.appsflyer.R.attr.strokeWidth
    };
    /**
     * Eight ids: framework maxWidth, maxHeight and elevation at 0 to 2, then five non-framework
     * ids. The first five entries match the start of the bottom-sheet array above, index for
     * index.
     */
    public static final int[] sideSheetAttrs = new int[]{
            android.R.attr.maxWidth,
            android.R.attr.maxHeight,
            android.R.attr.elevation,
            com.appsflyer.R.attr.backgroundTint,
            com.appsflyer.R.attr.behavior_draggable,
            com.appsflyer.R.attr.coplanarSiblingViewId,
            com.appsflyer.R.attr.shapeAppearance,
            com.appsflyer.R.attr.shapeAppearanceOverlay
    };
    /**
     * Thirty ids: framework enabled, value, stepSize, valueFrom and valueTo at 0 to 4, then
     * twenty-five non-framework ids from two R classes interleaved by name. trackStopIndicatorSize
     * is last at 29.
     */
    public static final int[] sliderAttrs = new int[]{
            android.R.attr.enabled,
            android.R.attr.value,
            android.R.attr.stepSize,
            android.R.attr.valueFrom,
            android.R.attr.valueTo,
            com.appsflyer.R.attr.haloColor,
            com.appsflyer.R.attr.haloRadius,
            com.appsflyer.R.attr.labelBehavior,
            com.appsflyer.R.attr.labelStyle,
            com.appsflyer.R.attr.minTouchTargetSize,
            com.appsflyer.R.attr.thumbColor,
            com.appsflyer.R.attr.thumbElevation,
            com.ellevel.flashlight.magnifyingglass.R.attr.thumbHeight,
            com.appsflyer.R.attr.thumbRadius,
            com.appsflyer.R.attr.thumbStrokeColor,
            com.appsflyer.R.attr.thumbStrokeWidth,
            com.ellevel.flashlight.magnifyingglass.R.attr.thumbTrackGapSize,
            com.ellevel.flashlight.magnifyingglass.R.attr.thumbWidth,
            com.appsflyer.R.attr.tickColor,
            com.appsflyer.R.attr.tickColorActive,
            com.appsflyer.R.attr.tickColorInactive,
            com.ellevel.flashlight.magnifyingglass.R.attr.tickRadiusActive,
            com.ellevel.flashlight.magnifyingglass.R.attr.tickRadiusInactive,
            com.appsflyer.R.attr.tickVisible,
            com.appsflyer.R.attr.trackColor,
            com.appsflyer.R.attr.trackColorActive,
            com.appsflyer.R.attr.trackColorInactive,
            com.appsflyer.R.attr.trackHeight,
            com.ellevel.flashlight.magnifyingglass.R.attr.trackInsideCornerSize,
            com.ellevel.flashlight.magnifyingglass.R.attr.trackStopIndicatorSize
    };
    /**
     * Ten ids: framework maxWidth at 0, then nine non-framework ids from actionTextColorAlpha at 1
     * to shapeAppearanceOverlay at 9.
     */
    public static final int[] snackbarAttrs = new int[]{
            android.R.attr.maxWidth,
            com.appsflyer.R.attr.actionTextColorAlpha,
            com.appsflyer.R.attr.animationMode,
            com.appsflyer.R.attr.backgroundOverlayColorAlpha,
            com.appsflyer.R.attr.backgroundTint,
            com.appsflyer.R.attr.backgroundTintMode,
            com.appsflyer.R.attr.elevation,
            com.appsflyer.R.attr.maxActionInlineWidth,
            com.appsflyer.R.attr.shapeAppearance,
            com.appsflyer.R.attr.shapeAppearanceOverlay
    };
    /**
     * One id, useMaterialThemeColors, which two arrays above also contain.
     */
    public static final int[] materialThemeAttrs = new int[]{
            com.appsflyer.R.attr.useMaterialThemeColors
    };
    /**
     * Three framework ids: icon at 0, layout at 1 and text at 2.
     */
    public static final int[] tabItemAttrs = new int[]{
            android.R.attr.icon,
            android.R.attr.layout,
            android.R.attr.text
    };
    /**
     * Twenty-seven non-framework ids in alphabetical order, tabBackground at 0 through
     * tabUnboundedRipple at 26.
     */
    public static final int[] tabLayoutAttrs = new int[]{
            com.appsflyer.R.attr.tabBackground,
            com.appsflyer.R.attr.tabContentStart,
            com.appsflyer.R.attr.tabGravity,
            com.appsflyer.R.attr.tabIconTint,
            com.appsflyer.R.attr.tabIconTintMode,
            com.appsflyer.R.attr.tabIndicator,
            com.appsflyer.R.attr.tabIndicatorAnimationDuration,
            com.appsflyer.R.attr.tabIndicatorAnimationMode,
            com.appsflyer.R.attr.tabIndicatorColor,
            com.appsflyer.R.attr.tabIndicatorFullWidth,
            com.appsflyer.R.attr.tabIndicatorGravity,
            com.appsflyer.R.attr.tabIndicatorHeight,
            com.appsflyer.R.attr.tabInlineLabel,
            com.appsflyer.R.attr.tabMaxWidth,
            com.appsflyer.R.attr.tabMinWidth,
            com.appsflyer.R.attr.tabMode,
            com.appsflyer.R.attr.tabPadding,
            com.appsflyer.R.attr.tabPaddingBottom,
            com.appsflyer.R.attr.tabPaddingEnd,
            com.appsflyer.R.attr.tabPaddingStart,
            com.appsflyer.R.attr.tabPaddingTop,
            com.appsflyer.R.attr.tabRippleColor,
            com.appsflyer.R.attr.tabSelectedTextAppearance,
            com.appsflyer.R.attr.tabSelectedTextColor,
            com.appsflyer.R.attr.tabTextAppearance,
            com.appsflyer.R.attr.tabTextColor,
            com.appsflyer.R.attr.tabUnboundedRipple
    };
    /**
     * Sixteen ids: twelve framework text and shadow ids at 0 to 11, then four non-framework ids at
     * 12 to 15. fontFamily appears as two distinct ids, at 10 and 12.
     */
    public static final int[] textAppearanceAttrs = new int[]{
            android.R.attr.textSize,
            android.R.attr.typeface,
            android.R.attr.textStyle,
            android.R.attr.textColor,
            android.R.attr.textColorHint,
            android.R.attr.textColorLink,
            android.R.attr.shadowColor,
            android.R.attr.shadowDx,
            android.R.attr.shadowDy,
            android.R.attr.shadowRadius,
            android.R.attr.fontFamily,
            android.R.attr.textFontWeight,
            com.appsflyer.R.attr.fontFamily,
            com.appsflyer.R.attr.fontVariationSettings,
            com.appsflyer.R.attr.textAllCaps,
            com.appsflyer.R.attr.textLocale
    };
    /**
     * One id at index 0.
     */
    public static final int[] textInputFocusAttrs = new int[]{
            com.appsflyer.R.attr.textInputLayoutFocusedRectEnabled
    };
    /**
     * Seventy-four ids: seven framework ids at 0 to 6 (enabled, textColorHint, maxWidth, minWidth,
     * hint, maxEms, minEms), then sixty-seven non-framework ids from two R classes in alphabetical
     * order. In a list this long, one insertion shifts dozens of indices. For example, cursorColor
     * is at 24 and suffixTextColor at 73.
     */
    public static final int[] textInputLayoutAttrs = new int[]{
            android.R.attr.enabled,
            android.R.attr.textColorHint,
            android.R.attr.maxWidth,
            android.R.attr.minWidth,
            android.R.attr.hint,
            android.R.attr.maxEms,
            android.R.attr.minEms,
            com.appsflyer.R.attr.boxBackgroundColor,
            com.appsflyer.R.attr.boxBackgroundMode,
            com.appsflyer.R.attr.boxCollapsedPaddingTop,
            com.appsflyer.R.attr.boxCornerRadiusBottomEnd,
            com.appsflyer.R.attr.boxCornerRadiusBottomStart,
            com.appsflyer.R.attr.boxCornerRadiusTopEnd,
            com.appsflyer.R.attr.boxCornerRadiusTopStart,
            com.appsflyer.R.attr.boxStrokeColor,
            com.appsflyer.R.attr.boxStrokeErrorColor,
            com.appsflyer.R.attr.boxStrokeWidth,
            com.appsflyer.R.attr.boxStrokeWidthFocused,
            com.appsflyer.R.attr.counterEnabled,
            com.appsflyer.R.attr.counterMaxLength,
            com.appsflyer.R.attr.counterOverflowTextAppearance,
            com.appsflyer.R.attr.counterOverflowTextColor,
            com.appsflyer.R.attr.counterTextAppearance,
            com.appsflyer.R.attr.counterTextColor,
            com.ellevel.flashlight.magnifyingglass.R.attr.cursorColor,
            com.ellevel.flashlight.magnifyingglass.R.attr.cursorErrorColor,
            com.appsflyer.R.attr.endIconCheckable,
            com.appsflyer.R.attr.endIconContentDescription,
            com.appsflyer.R.attr.endIconDrawable,
            com.appsflyer.R.attr.endIconMinSize,
            com.appsflyer.R.attr.endIconMode,
            com.appsflyer.R.attr.endIconScaleType,
            com.appsflyer.R.attr.endIconTint,
            com.appsflyer.R.attr.endIconTintMode,
            com.appsflyer.R.attr.errorAccessibilityLiveRegion,
            com.appsflyer.R.attr.errorContentDescription,
            com.appsflyer.R.attr.errorEnabled,
            com.appsflyer.R.attr.errorIconDrawable,
            com.appsflyer.R.attr.errorIconTint,
            com.appsflyer.R.attr.errorIconTintMode,
            com.appsflyer.R.attr.errorTextAppearance,
            com.appsflyer.R.attr.errorTextColor,
            com.appsflyer.R.attr.expandedHintEnabled,
            com.appsflyer.R.attr.helperText,
            com.appsflyer.R.attr.helperTextEnabled,
            com.appsflyer.R.attr.helperTextTextAppearance,
            com.appsflyer.R.attr.helperTextTextColor,
            com.appsflyer.R.attr.hintAnimationEnabled,
            com.appsflyer.R.attr.hintEnabled,
            com.appsflyer.R.attr.hintTextAppearance,
            com.appsflyer.R.attr.hintTextColor,
            com.appsflyer.R.attr.passwordToggleContentDescription,
            com.appsflyer.R.attr.passwordToggleDrawable,
            com.appsflyer.R.attr.passwordToggleEnabled,
            com.appsflyer.R.attr.passwordToggleTint,
            com.appsflyer.R.attr.passwordToggleTintMode,
            com.appsflyer.R.attr.placeholderText,
            com.appsflyer.R.attr.placeholderTextAppearance,
            com.appsflyer.R.attr.placeholderTextColor,
            com.appsflyer.R.attr.prefixText,
            com.appsflyer.R.attr.prefixTextAppearance,
            com.appsflyer.R.attr.prefixTextColor,
            com.appsflyer.R.attr.shapeAppearance,
            com.appsflyer.R.attr.shapeAppearanceOverlay,
            com.appsflyer.R.attr.startIconCheckable,
            com.appsflyer.R.attr.startIconContentDescription,
            com.appsflyer.R.attr.startIconDrawable,
            com.appsflyer.R.attr.startIconMinSize,
            com.appsflyer.R.attr.startIconScaleType,
            com.appsflyer.R.attr.startIconTint,
            com.appsflyer.R.attr.startIconTintMode,
            com.appsflyer.R.attr.suffixText,
            com.appsflyer.R.attr.suffixTextAppearance,
            com.appsflyer.R.attr.suffixTextColor
    };
    /**
     * Three ids: framework textAppearance at 0, then the two enforce flags at 1 and 2.
     */
    public static final int[] materialTextAppearanceAttrs = new int[]{
            android.R.attr.textAppearance,
            com.appsflyer.R.attr.enforceMaterialTheme,
            com.appsflyer.R.attr.enforceTextAppearance
    };
    /**
     * Nine ids: seven framework ids at 0 to 6, from textAppearance to text, then backgroundTint at
     * 7 and showMarker at 8, which come from two different non-framework R classes.
     */
    public static final int[] markerAttrs = new int[]{
            android.R.attr.textAppearance,
            android.R.attr.textColor,
            android.R.attr.padding,
            android.R.attr.layout_margin,
            android.R.attr.minWidth,
            android.R.attr.minHeight,
            android.R.attr.text,
            com.appsflyer.R.attr.backgroundTint,
            com.ellevel.flashlight.magnifyingglass.R.attr.showMarker
    };


    // Sums a penalty for every run of five or more equal cells along rows (vertical) or columns.
    public static int calculateRunPenalty(grid.ByteGrid data, boolean vertical) {
        // In a vertical scan there are height lines of width cells each. Otherwise the roles swap,
        // and the outer loop walks width lines of height cells each.
        int count = vertical ? data.height : data.width;
        int count2 = vertical ? data.width : data.height;
        // Both branches read cells with an index below height first and one below width second.
        // The array must therefore be at least height by width in that order, or the reads throw
        // ArrayIndexOutOfBoundsException.
        byte[][] array = data.cells;
        // The running total starts at 0 and stays 0 when there are no lines or no line holds a run
        // of five, so an empty grid yields 0.
        int i = 0;
        // Runs never carry from one line into the next, because the run length and previous value
        // are reset at the top of each line.
        for (int i2 = 0; i2 < count; i2++) {
            int i3 = 0;
            // Marks that no cell has been seen on this line yet. If the first cell really holds
            // -1, it takes the equal branch and the length goes from 0 to 1. The other branch
            // would also give 1, so the result is unchanged.
            byte b = -1;
            for (int i4 = 0; i4 < count2; i4++) {
                // A vertical scan walks along the second index of cells, otherwise along the
                // first, so the same loop serves both directions.
                byte b2 = vertical ? array[i2][i4] : array[i4][i2];
                // A matching cell only lengthens the current run; nothing is scored until the run
                // ends.
                if (b2 == b) {
                    i3++;
                } else {
                    if (i3 >= 5) {
                        i = f0_2.a(i3, -5, 3, i);
                    }
                    // The differing cell starts a new run of length 1 and becomes the value later
                    // cells are compared with.
                    i3 = 1;
                    b = b2;
                }
            }
            // A run lasting to the end of the line is never closed inside the loop, so it is
            // checked here. A line of seven equal cells is scored only at this point, with length
            // 7.
            if (i3 >= 5) {
                i = f0_2.a(i3, -5, 3, i);
            }
        }
        // The total covers one direction only; a score over both directions needs two calls, one
        // with each flag value.
        return i;
    }


    // Escapes the bytes as a C-style literal; non-printable bytes become three-digit octal escapes.
    public static String escapeBytes(bytes.ByteSequence data) {
        // The capacity equals the byte count, which is exact only when nothing is escaped. Escapes
        // are longer, up to four characters for an octal one, and the builder grows as needed.
        StringBuilder sb = new StringBuilder(data.size());
        // Bytes are handled in index order, and each maps to a fixed piece of output that depends
        // only on its own value.
        for (int i = 0; i < data.size(); i++) {
            // Java bytes are signed, so unsigned values 128 to 255 arrive here as -128 to -1.
            byte b = data.byteAt(i);
            // Byte 34, the double quote, gets a backslash so it cannot end a double-quoted
            // literal.
            if (b == 34) {
                sb.append("\\\"");
            } else if (b == 39) {
                sb.append("\\'");
            } else if (b != 92) {
                // Bytes 7 to 13 map to their one-letter escapes, and every other byte falls to the
                // default case.
                switch (b) {
                    case 7:
                        sb.append("\\a");
                        break;
                    case 8:
                        sb.append("\\b");
                        break;
                    case 9:
                        sb.append("\\t");
                        break;
                    case 10:
                        sb.append("\\n");
                        break;
                    case 11:
                        sb.append("\\v");
                        break;
                    case 12:
                        sb.append("\\f");
                        break;
                    case 13:
                        sb.append("\\r");
                        break;
                    default:
                        // Below 32 covers the remaining control bytes and also every negative
                        // byte, that is unsigned 128 to 255. 127 is caught by the upper bound.
                        if (b < 32 || b > 126) {
                            sb.append('\\');
                            // Three octal digits, most significant first, each made by masking and
                            // adding 48, the code of '0'. The shifts act on the sign-extended int,
                            // but the masks keep only the digits of the low eight bits. For -1 the
                            // digits are 3, 7, 7, giving \377; for 127 they are 1, 7, 7, giving
                            // \177; for 0 the result is \000.
                            sb.append((char) (((b >>> 6) & 3) + 48));
                            sb.append((char) (((b >>> 3) & 7) + 48));
                            sb.append((char) ((b & 7) + 48));
                            break;
                        } else {
                            // Printable ASCII, 32 to 126, is copied as the char with the same
                            // code, so 65 becomes A.
                            sb.append((char) b);
                            break;
                        }
                }
            } else {
                // Doubled so that a reader of the literal does not take the backslash as the start
                // of an escape.
                sb.append("\\\\");
            }
        }
        // The result holds only ASCII characters, since every byte outside 32 to 126 was replaced
        // by an escape.
        return sb.toString();
    }

    /**
     * Returns false at the first byte equal to 1 in the range from i inclusive to i2 exclusive,
     * otherwise true. The range is clamped to the array, so i = -2, i2 = 10 on a length-5 array
     * checks indices 0 to 4 without throwing. If the clamped start is not below the clamped end,
     * nothing is checked and the result is true.
     */
    public static boolean isRowClear(byte[] array, int i, int i2) {
        int maxStart = Math.max(i, 0);
        int minEnd = Math.min(i2, array.length);
        for (int k = maxStart; k < minEnd; k++) {
            // Only the exact value 1 blocks; other values such as 2 or -1 count as clear.
            if (array[k] == 1) {
                return false;
            }
        }
        return true;
    }

    /**
     * Checks column i over the rows from i2 inclusive to i3 exclusive, returning false at the
     * first cell equal to 1. For example, with 4 rows, i2 = 2 and i3 = 9 check rows 2 and 3 only.
     * An empty clamped range returns true.
     */
    public static boolean isColumnClear(byte[][] array, int i, int i2, int i3) {
        int maxStart = Math.max(i2, 0);
        // Only the row range is clamped, against the row count. Column i is used as given, so it
        // must be a valid index in every row the range reaches, or the read throws
        // ArrayIndexOutOfBoundsException.
        int minEnd = Math.min(i3, array.length);
        for (int k = maxStart; k < minEnd; k++) {
            // Rows may differ in length, since Java arrays can be jagged, so each checked row only
            // needs to reach column i.
            if (array[k][i] == 1) {
                return false;
            }
        }
        return true;
    }

}
