/*
 * Builds a hidden scene2d group on a page as a two-button confirm dialog: a full-size background,
 * an icon that stays hidden until an image loads, a centered title, and cancel and confirm labels
 * laid over swappable button images. The constructor lays everything out and adds the dialog to
 * the page; show() reveals it and focuses the confirm label, and dismiss() hides it, resets the
 * icon and hands focus to requestFocusActor. The two labels are told apart by their actor names,
 * which the shared click listener uses to pick a DialogService method and the focus listener uses
 * to swap the matching button image. While the dialog is visible, onKey keeps D-pad focus moving
 * only between the two labels.
 */
package com.selvatix.video.hearthstone.modules.base;

import android.view.Gravity;
import android.view.KeyEvent;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.selvatix.video.hearthstone.R;
import com.selvatix.video.hearthstone.core.domain.GameItem;
import com.luxtone.lib.gdx.OnClickListener;
import com.luxtone.lib.gdx.OnFocusChangeListener;
import com.luxtone.lib.gdx.Page;
import com.luxtone.lib.image.LoaderListener;
import com.luxtone.lib.image.PageImageLoader;

public class KyxDialog extends Group implements LoaderListener {

    private String title;
    private String negativeButtonText;
    private String positiveButtonText;

    /**
     * Dialog size in pixels, also the frame every child position is counted from.
     */
    private int dialogWid;

    private int dialogHei;

    /**
     * Resolved position passed to setPosition after the -1 centering rule is applied.
     */
    private int x;
    private int y;

    /**
     * Alias of this, read by the inner listeners and onKey to check visibility.
     */
    private Group dialog;

    private Page mPage;

    private KyxLabel titleLabel;

    private Image negativeBg;
    private KyxLabel negativeLabel;
    private Image positiveBg;
    private KyxLabel positiveLabel;
    private DialogService dialogService;
    /**
     * Actor that gets focus on dismiss; when null, dismiss requests focus for nothing.
     */
    private Actor requestFocusActor;

    /**
     * Passed unchanged to DialogService.positiveButton on a confirm click; null until setGameItem
     * is called.
     */
    private GameItem mGameItem;

    /**
     * Replaced by a new loader on every setIcon call with a non-null URL.
     */
    private PageImageLoader pageImageLoader;

    /**
     * Actor names given to the two labels; click handling, focus styling and
     * setNextFocusLeft/Right all identify the buttons by these strings.
     */
    public final static String POSITIVE = "positive";
    public final static String NEGATIVE = "navigative";

    /**
     * Callback for button clicks, reached from the click listener only while a service is set.
     */
    public static interface DialogService {

        public void positiveButton(GameItem mGameItem);

        public void negativeButton();

    }

    private Image iconImg;

    public KyxDialog(Page page, int width, int height, int x, int y, DialogService dialogService) {
        super(page);
        this.mPage = page;
        this.dialog = this;

        this.dialogWid = width;
        this.dialogHei = height;

        // -1 centers the dialog on a 1920x1080 screen
        int px;
        if (x == -1) {
            // Example: width 800 gives (1920 - 800) / 2 = 560; any value other than -1, including
            // other negatives, is used as given.
            px = (1920 - width) / 2;
        } else {
            px = x;
        }
        this.x = px;

        int py;
        if (y == -1) {
            // Example: height 400 gives (1080 - 400) / 2 = 340.
            py = (1080 - height) / 2;
        } else {
            py = y;
        }
        this.y = py;
        this.dialogService = dialogService;
        setSize(dialogWid, dialogHei);
        setPosition(this.x, this.y);
        setVisible(false);

        // Children draw in the order they are added, so the background goes first and each label
        // is added after its button image so it draws on top.
        setBackground(this);
        initIconImg(this);
        initTitle(this);
        initNegativeBtn(this);
        initPositiveBtn(this);
        // Constructing the dialog attaches it to the page at once, still hidden.
        mPage.addActor(this);

    }

    /**
     * The icon sits at x 96 and y dialogHei - 145, which is 18 pixels below the title's y; with
     * height 400 that gives y 255.
     */
    private void initIconImg(Group kyxDialog) {
        int imgSize = 72;
        int px = 36 + 60;
        int py = dialogHei - 91 - 36 - 18;
        iconImg = new Image(mPage);
        iconImg.setVisible(false);

        iconImg.setSize(imgSize, imgSize);
        iconImg.setPosition(px, py);

        kyxDialog.addActor(iconImg);

    }

    public void setDialogService(DialogService dialogService) {
        this.dialogService = dialogService;
    }

    public void setRequestFocusActor(Actor requestFocusActor) {
        this.requestFocusActor = requestFocusActor;
    }

    public void setGameItem(GameItem mGameItem) {
        this.mGameItem = mGameItem;
    }

    /**
     * Cancel button at (60, 60): the image shows focus state, and the same-sized focusable label
     * on top takes focus and clicks.
     */
    private void initNegativeBtn(Group group) {
        int img_wid = 220;
        int img_hei = 70;
        int px = 60;
        int py = 60;
        negativeBg = new Image(mPage);
        negativeBg.setDrawableResource(R.drawable.btn_selector_default);
        negativeBg.setSize(img_wid, img_hei);
        negativeBg.setPosition(px, py);
        group.addActor(negativeBg);

        int textSize = 28;
        int labelWid = img_wid;
        int labelHei = img_hei;
        negativeLabel = new KyxLabel(mPage);
        negativeLabel.setFocusAble(true);
        negativeLabel.setName(NEGATIVE);
        negativeLabel.setSize(labelWid, labelHei);
        // Default cancel text from resources; setNegativeButtonText overrides it.
        negativeLabel.setText(mPage.getActivity().getResources().getString(R.string.kyx_dialog_cancel));
        negativeLabel.setTextSize(textSize);
        negativeLabel.setPosition(px, py);
        negativeLabel.setMaxLine(1);
        negativeLabel.setAlignment(Gravity.CENTER_HORIZONTAL);
        negativeLabel.setMarquee(false);
        negativeLabel.setTextColor(mPage.getActivity().getResources().getColor(R.color.kyx_ffffff));
        negativeLabel.setOnClickListener(onClickListener);
        negativeLabel.setOnFocusChangeListener(onFocusChangeListener);
        group.addActor(negativeLabel);

    }

    private void initPositiveBtn(Group group) {
        int img_wid = 220;
        int img_hei = 70;

        // Mirrors the cancel button from the right edge: width 800 gives x = 800 - 220 - 60 = 520.
        int px = dialogWid - img_wid - 60;
        int py = 60;
        positiveBg = new Image(mPage);
        positiveBg.setDrawableResource(R.drawable.btn_selector_default);
        positiveBg.setSize(img_wid, img_hei);
        positiveBg.setPosition(px, py);
        group.addActor(positiveBg);

        int textSize = 28;
        int labelWid = img_wid;
        int labelHei = img_hei;
        positiveLabel = new KyxLabel(mPage);
        positiveLabel.setFocusAble(true);
        positiveLabel.setName(POSITIVE);
        positiveLabel.setSize(labelWid, labelHei);
        positiveLabel.setTextSize(textSize);
        positiveLabel.setText(mPage.getActivity().getResources().getString(R.string.kyx_dialog_sure));
        positiveLabel.setPosition(px, py);
        positiveLabel.setMaxLine(1);
        positiveLabel.setAlignment(Gravity.CENTER_HORIZONTAL);
        positiveLabel.setMarquee(false);
        positiveLabel.setTextColor(mPage.getActivity().getResources().getColor(R.color.kyx_ffffff));
        positiveLabel.setOnClickListener(onClickListener);
        positiveLabel.setOnFocusChangeListener(onFocusChangeListener);
        group.addActor(positiveLabel);

    }

    /**
     * Title spans the full dialog width at y dialogHei - 127 on one centered line, with a height
     * equal to its 36 px text size.
     */
    private void initTitle(Group group) {
        int textSize = 36;
        int py = dialogHei - 91 - 36;
        titleLabel = new KyxLabel(mPage);
        titleLabel.setSize(dialogWid, textSize);
        titleLabel.setTextSize(textSize);
        titleLabel.setPosition(0, py);
        titleLabel.setMaxLine(1);
        titleLabel.setAlignment(Gravity.CENTER_HORIZONTAL);
        titleLabel.setMarquee(false);
        titleLabel.setTextColor(mPage.getActivity().getResources().getColor(R.color.kyx_ffffff));
        group.addActor(titleLabel);
    }

    /**
     * Stores the text and pushes it to the label, which the constructor has already built, so the
     * change shows at once.
     */
    public void setTitle(String title) {
        this.title = title;
        if (titleLabel != null)
            titleLabel.setText(title);
    }

    public void setNegativeButtonText(String negativeButtonText) {
        this.negativeButtonText = negativeButtonText;
        if (negativeLabel != null)
            negativeLabel.setText(negativeButtonText);
    }

    public void setPositiveButtonText(String positiveButtonText) {
        this.positiveButtonText = positiveButtonText;
        if (positiveLabel != null)
            positiveLabel.setText(positiveButtonText);
    }

    /**
     * Full-size background at the group origin, drawn beneath every other child.
     */
    private void setBackground(Group group) {
        Image image = new Image(mPage);
        image.setDrawableResource(R.drawable.kyx_60ffffff_bg);
        image.setSize(dialogWid, dialogHei);
        image.setPosition(0, 0);
        group.addActor(image);
    }

    /**
     * Focusing the group first and then the confirm label makes confirm the focused button
     * whenever the dialog opens.
     */
    public void show() {
        this.setVisible(true);
        this.requestFocus();
        positiveLabel.requestFocus();
    }

    /**
     * Hides the dialog and swaps in a fresh hidden icon, so the next show starts without the last
     * loaded image. Focus then returns to requestFocusActor when one is set.
     */
    public void dismiss() {
        this.setVisible(false);
        iconImg.remove();
        initIconImg(this);
        if (requestFocusActor != null) {
            requestFocusActor.requestFocus();
        }
        System.gc();
    }

    private OnClickListener onClickListener = new OnClickListener() {
        @Override
        public void onClick(Actor actor) {
            // Any named actor other than POSITIVE triggers negativeButton. Nothing happens while
            // dialogService is null.
            String tag = actor.getName();
            if (dialogService != null) {
                if (POSITIVE.equals(tag)) {
                    // Passes the item from setGameItem, which may still be null.
                    dialogService.positiveButton(mGameItem);
                } else {
                    dialogService.negativeButton();
                }
            }
        }
    };

    /**
     * While visible, up and down are consumed, left on cancel and right on confirm are consumed so
     * focus stays put, and the other sideways moves set the next-focus target by name before
     * falling through to super.onKey; when hidden, every key goes to super.onKey.
     */
    @Override
    public boolean onKey(int keycode) {
        if (dialog.isVisible()) {
            if (KeyEvent.KEYCODE_DPAD_UP == keycode || KeyEvent.KEYCODE_DPAD_DOWN == keycode) {
                return true;
            }
            if (KeyEvent.KEYCODE_DPAD_LEFT == keycode) {
                if (negativeLabel.isFocused()) {
                    return true;
                }
                if (positiveLabel.isFocused()) {
                    positiveLabel.setNextFocusLeft(NEGATIVE);
                }
            }
            if (KeyEvent.KEYCODE_DPAD_RIGHT == keycode) {
                if (negativeLabel.isFocused()) {
                    negativeLabel.setNextFocusRight(POSITIVE);
                }
                if (positiveLabel.isFocused()) {
                    return true;

                }
            }
        }
        return super.onKey(keycode);
    }

    /**
     * Swaps the matching button image between the select and default drawables by actor name;
     * focus changes while the dialog is hidden change nothing.
     */
    OnFocusChangeListener onFocusChangeListener = new OnFocusChangeListener() {

        @Override
        public void onFocusChanged(Actor actor, boolean hasFocus) {
            String tag = actor.getName();
            if (dialog.isVisible()) {
                if (POSITIVE.equals(tag)) {
                    if (hasFocus) {
                        positiveBg.setDrawableResource(R.drawable.btn_selector_select);
                    } else {
                        positiveBg.setDrawableResource(R.drawable.btn_selector_default);
                    }
                } else if (NEGATIVE.equals(tag)) {
                    if (hasFocus) {
                        negativeBg.setDrawableResource(R.drawable.btn_selector_select);
                    } else {
                        negativeBg.setDrawableResource(R.drawable.btn_selector_default);
                    }
                }
            }
        }

    };

    public boolean isShow() {
        return dialog.isVisible();
    }

    /**
     * A null URL hides the icon; otherwise a fresh loader fetches the image under the tag "icon",
     * with this dialog as listener and the URL as extra data, and the icon is left as it is until
     * onLoadComplete runs.
     */
    public void setIcon(String imgUrl) {
        if (imgUrl == null) {
            iconImg.setVisible(false);
        } else {
            pageImageLoader = new PageImageLoader(getPage());
            pageImageLoader.startLoadBitmap(imgUrl, "icon", this, imgUrl);
        }
    }

    /**
     * Wraps the loaded region in a drawable and shows the icon, so whichever load completes last
     * sets the picture.
     */
    @Override
    public void onLoadComplete(String url, TextureRegion textureRegion, Object obj) {
        iconImg.setDrawable(new TextureRegionDrawable(textureRegion));
        iconImg.setVisible(true);
    }

}
