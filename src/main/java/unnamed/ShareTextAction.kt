/*
 * Builds a share dialog whose positive button opens the system chooser for a plain-text
 * ACTION_SEND intent carrying a fixed share message.
 */
package unnamed

import android.content.Intent

class ShareTextAction : StyledDialogFragment() {

    override val isShareable = true

    override fun build(builder: DialogBuilder): AlertBuilder {
        val sendIntent = Intent().apply {
            action = Intent.ACTION_SEND
            type = "text/plain"
            putExtra(Intent.EXTRA_TEXT, getString(R.string.dro_app_share_content))
        }
        val title = getString(R.string.dro_app_share_select_app)
        // The chooser title and the positive button label come from the same string resource.
        sendIntent.putExtra(Intent.EXTRA_TITLE, title)
        val params = builder.params
        params.message = params.context.getText(2132017398)
        val dialogBuilder = builder
            .setNeutralButton(R.string.dro_app_share, null)
            .setPositiveButton(R.string.dro_app_share_select_app) { _, _ ->
                startActivity(Intent.createChooser(sendIntent, title))
            }
        return dialogBuilder
    }

    companion object {
        const val NONE = 0
    }
}
