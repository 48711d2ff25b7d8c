package enums;

/**
 * Stands in for the switch map over Tink's shaded {@code GeneratedMessageLite.MethodToInvoke} that the
 * cynonix messages switch through. {@code d0_2} hands over the constant's ordinal, and the messages'
 * cases are numbered in the enum's order, so each ordinal maps to its own case.
 */
public final class EnumOrdinals {
  private EnumOrdinals() {}

  public static int ordinal(int method) {
    return method;
  }
}
