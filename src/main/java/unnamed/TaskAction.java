package unnamed;

/**
 * One action on an app; subclasses define apply, and value and app stay public and mutable.
 */
public abstract class TaskAction
{
	public abstract void apply(AppEntry appEntry);
	
	public int value;
	public AppEntry app;
	
	public TaskAction(int value, AppEntry app) {
		this.value = value;
		this.app = app;
	}
		
}
