/* Stand-in for Luban's CompressionPredicate (not served), written from the app's calls: true = compress. */
package top.zibin.luban;

public interface CompressionPredicate {
    boolean apply(String path);
}
