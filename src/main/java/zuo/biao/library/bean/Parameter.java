package zuo.biao.library.bean;

/**
 * One field of a request: the name the server reads and its value as sent (a String, or a
 * List of Files to upload).
 */
public class Parameter {

    public final String key;
    public final Object value;

    public Parameter(String key, Object value) {
        this.key = key;
        this.value = value;
    }
}
