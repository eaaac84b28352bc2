// Stand-in for Luban's CompressionPredicate (the library is not served): false keeps a file as it is.
package top.zibin.luban;

public interface CompressionPredicate {
    boolean apply(String path);
}
