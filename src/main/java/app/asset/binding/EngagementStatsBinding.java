/*
 * Base binding for an engagement statistics layout. It holds references to twenty-five views:
 * thirteen text views, eight image views, three barriers and a rating bar. It also holds the
 * AssetInsightsVo being shown, and leaves filling the views to a generated subclass.
 */
package app.asset.binding;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatRatingBar;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.Barrier;
import androidx.databinding.ViewDataBinding;

import app.asset.AssetInsightsVo;

public abstract class EngagementStatsBinding extends ViewDataBinding {
    public final AppCompatImageView externalEngagementDownload;
    public final AppCompatTextView externalEngagementTv;
    public final AppCompatImageView externalEngagementView;
    public final AppCompatImageView overAllRatingStar;
    public final AppCompatImageView overallEngagementBookmark;
    public final AppCompatImageView overallEngagementDownload;
    public final AppCompatTextView overallEngagementLabelTv;
    public final AppCompatImageView overallEngagementShare;
    public final AppCompatTextView overallEngagementTv;
    public final AppCompatImageView overallEngagementView;
    public final AppCompatTextView overallTimeTv;
    public final AppCompatTextView titleInsights;
    public final AppCompatTextView titleTv;
    public final AppCompatTextView titleValueTv;
    public final AppCompatTextView yourRatingTv;
    /**
     * The three barriers only shape the layout, and the binding code here never writes to them.
     */
    public final Barrier externalEngagementBarrier;

    public final Barrier externalEngagementRowBarrier;

    public final Barrier overAllEngagementBarrier;

    public final AppCompatTextView headerTv;

    public final AppCompatTextView overallRatingTv;

    public final AppCompatTextView overallRatingValueTv;

    public final AppCompatTextView overallRowTv;

    public final AppCompatTextView overallEngagementCountTv;

    public final AppCompatImageView externalEngagementTimeIcon;

    public final AppCompatRatingBar yourRatingBar;

    /**
     * Holds the insights object last passed to the subclass's setItem. A null value leads the
     * subclass to write empty texts and a zero rating.
     */
    protected AssetInsightsVo item;

    /**
     * Fields are assigned by position, and many parameter names differ from the field they fill.
     * For example, externalEngagementHeader fills headerTv, externalEngagementHeader1 fills
     * overallTimeTv, overallEngagementShareTv fills titleTv, and the parameter named overallTimeTv
     * is the rating bar that becomes yourRatingBar. When changing the argument order in the
     * subclass, follow these assignments rather than the names.
     */
    protected EngagementStatsBinding(Object dataBindingComponent, View rootView, int id,
                                     Barrier barrier, AppCompatImageView externalEngagementDownload, AppCompatTextView externalEngagementHeader,
                                     Barrier barrier1, AppCompatImageView externalEngagementTime, AppCompatTextView externalEngagementRow,
                                     AppCompatTextView overallEngagementTitle, AppCompatImageView externalEngagementView, AppCompatTextView externalEngagementHeader1,
                                     Barrier barrier2, AppCompatImageView overAllRatingStar, AppCompatTextView overallRatingTv,
                                     AppCompatImageView overallEngagementBookmark, AppCompatTextView overallEngagementCountTv, AppCompatImageView overallEngagementDownload,
                                     AppCompatTextView overallEngagementDownloadTv, AppCompatImageView overallEngagementShare, AppCompatTextView overallEngagementShareTv,
                                     AppCompatTextView overallEngagementTv, AppCompatImageView overallEngagementView, AppCompatTextView overallEngagementViewTv,
                                     AppCompatTextView overallRatingTv2, AppCompatRatingBar overallTimeTv, AppCompatTextView overallRatingTv1,
                                     AppCompatTextView yourRatingTv1) {
        super(dataBindingComponent, rootView, id);
        externalEngagementBarrier = barrier;
        this.externalEngagementDownload = externalEngagementDownload;
        headerTv = externalEngagementHeader;
        externalEngagementRowBarrier = barrier1;
        externalEngagementTimeIcon = externalEngagementTime;
        // The parameter externalEngagementRow fills overallRowTv, and overallEngagementTitle fills
        // externalEngagementTv.
        overallRowTv = externalEngagementRow;
        externalEngagementTv = overallEngagementTitle;
        this.externalEngagementView = externalEngagementView;
        this.overallTimeTv = externalEngagementHeader1;
        overAllEngagementBarrier = barrier2;
        this.overAllRatingStar = overAllRatingStar;
        // The parameter overallRatingTv fills overallRatingValueTv, while overallRatingTv2 further
        // down fills overallRatingTv.
        overallRatingValueTv = overallRatingTv;
        this.overallEngagementBookmark = overallEngagementBookmark;
        this.overallEngagementCountTv = overallEngagementCountTv;
        this.overallEngagementDownload = overallEngagementDownload;
        // overallEngagementLabelTv receives the parameter overallEngagementDownloadTv, and the
        // subclass writes the download count into it.
        overallEngagementLabelTv = overallEngagementDownloadTv;
        this.overallEngagementShare = overallEngagementShare;
        titleTv = overallEngagementShareTv;
        this.overallEngagementTv = overallEngagementTv;
        this.overallEngagementView = overallEngagementView;
        // titleValueTv receives overallEngagementViewTv, and titleInsights receives
        // overallRatingTv1.
        titleValueTv = overallEngagementViewTv;
        this.overallRatingTv = overallRatingTv2;
        yourRatingBar = overallTimeTv;
        titleInsights = overallRatingTv1;
        yourRatingTv = yourRatingTv1;
    }

}
