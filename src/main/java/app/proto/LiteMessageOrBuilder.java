/*
 * Declares an interface that adds no members of its own and only inherits those of k2_2.
 */
package app.proto;

import com.google.protobuf.k2_2;

public interface LiteMessageOrBuilder extends k2_2 {
}
