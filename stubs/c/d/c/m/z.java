/*
 * Stand-in for the PDF writer's text alignment (c.d.c.m.z); paragraphs without one are left-aligned.
 */
package c.d.c.m;

public enum z {
    CENTER
}
