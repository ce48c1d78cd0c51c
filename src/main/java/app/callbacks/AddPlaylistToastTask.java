/*
 * A Runnable that shows one of two toasts on AddPlaylistActivity, chosen by kind. Kind 0 shows the
 * section-updated message, and every other value shows the add-failed message.
 */
package app.callbacks;

import toast.ToastUtils;
import tv.player.R;
import tv.player.activity.AddPlaylistActivity;

/** Shows a toast on behalf of {@link AddPlaylistActivity}. */
public final class AddPlaylistToastTask implements Runnable {

  public final AddPlaylistActivity activity;

  // Selects which message is shown.
  public final int kind;

  public AddPlaylistToastTask(final AddPlaylistActivity addPlaylistActivity, final int kind) {
    this.kind = kind;
    this.activity = addPlaylistActivity;
  }

  @Override
  public final void run() {
    final AddPlaylistActivity context = this.activity;
    switch (this.kind) {
      default: {
        final int defaultValue = AddPlaylistActivity.DEFAULT_VALUE;
        ToastUtils.show(context, context.getString(R.string.error_add_failed), 0);
        return;
      }
      case 0: {
        final int defaultValue2 = AddPlaylistActivity.DEFAULT_VALUE;
        // The success message passes 1 as the last ToastUtils argument, where the failure message
        // passes 0.
        ToastUtils.show(context, context.getString(R.string.section_updated), 1);
        return;
      }
    }
  }
}
