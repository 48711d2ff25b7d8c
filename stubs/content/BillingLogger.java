package content;

/** Stands in for the billing library's logger interface that the billing logger implements; no caller uses a member of it. */
public interface BillingLogger {
}
