// Small stand-in for Luban's CompressionPredicate, written from this project's callers
// (img/ImgCompressUtil). Not the real library.
package top.zibin.luban;

/**
 * Luban.Builder.filter: apply(path) returns false to keep the file as it is.
 */
public interface CompressionPredicate {

    boolean apply(String path);
}
