/*
 * Declares a public class that has no fields or methods.
 */
package mc.doryan.fr.api;

public class SpigotUpdater {
}
