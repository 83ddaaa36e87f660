package unnamed;

/**
 * One action on an app; subclasses define apply, and title and app stay public and mutable.
 */
public abstract class TaskAction
{
	public abstract void apply(AppEntry appEntry);
	
	public int title;
	public AppEntry app;
	
	public TaskAction(int title, AppEntry app) {
		this.title = title;
		this.app = app;
	}
		
}
