// Stand-in for ButterKnife's Unbinder: the object a bind returns. The project never unbinds,
// so it has no members.
package butterknife;

public interface Unbinder {
}
