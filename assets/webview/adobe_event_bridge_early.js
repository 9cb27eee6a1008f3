// Runs when a page starts loading: the helper that the other scripts use to tell whether a
// scrollable element (marked by adobedps_walk_dom_elements.js) is under the finger.
window.dpsIsScrollable = function (element) {
  for (; element && element.getAttribute; element = element.parentNode) {
    if (element.getAttribute('data-dps-scrollable') === 'true') {
      return true;
    }
  }
  return false;
};
