/*
 * Shows the LegacyPopupMenu's menu when the posted Handler callback runs.
 */
package unnamed;

class ShowMenuRunnable implements Runnable {
	
	final LegacyPopupMenu owner;

	ShowMenuRunnable(LegacyPopupMenu owner) {
		this.owner = owner;
	}
	
    @Override
    public void run(){
        owner.menuHelper.show();
    }
}
