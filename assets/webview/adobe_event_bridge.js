// Reports touches to the app's bridge; the app fills in whether this is API 15.
(function () {
  if (window.dpsEventBridge) {
    return;
  }
  window.dpsEventBridge = true;
  var isApi15 = VALUE_FROM_JAVA__IS_API_15;
  var lastX = 0, lastY = 0;
  function report(type, event) {
    var touch = event.changedTouches[0];
    var x = Math.round(touch.clientX), y = Math.round(touch.clientY);
    dpsBridge.jsEvent(type, x, y, x - lastX, y - lastY, window.dpsIsScrollable(event.target));
    lastX = x;
    lastY = y;
  }
  ['touchstart', 'touchmove', 'touchend'].forEach(function (type) {
    document.addEventListener(type, function (event) { report(type, event); }, true);
  });
  window.dpsCanScroll = function (x, y, deltaX, deltaY) {
    return isApi15 ? dpsBridge.api15CanScroll(x, y, deltaX, deltaY) : window.dpsIsScrollable(document.elementFromPoint(x, y));
  };
})();
