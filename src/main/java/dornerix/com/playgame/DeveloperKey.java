/*
 * Holds a single public developer key string constant.
 */
package dornerix.com.playgame;

public class DeveloperKey {

    public static final String DEVELOPER_KEY = "YOUR_API_KEY";

}
