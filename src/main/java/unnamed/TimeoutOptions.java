/*
 * Offers one shared array of seven numeric strings, ascending except for a final negative one.
 */
package unnamed;

public interface TimeoutOptions {
    public static final String timeoutValues[] = {
       "5000", "10000", "20000", "30000", "60000", "300000", "-1"
    };
}
