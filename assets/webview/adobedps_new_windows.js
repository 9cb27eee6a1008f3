// Sends window.open and links that open a new window to the app.
(function () {
  if (window.dpsNewWindows) {
    return;
  }
  window.dpsNewWindows = true;
  window.open = function (url) {
    dpsBridge.openInNewWindow(String(url));
    return null;
  };
  document.addEventListener('click', function (event) {
    for (var element = event.target; element; element = element.parentNode) {
      if (element.tagName === 'A' && element.target === '_blank') {
        event.preventDefault();
        dpsBridge.openInNewWindow(element.href);
        return;
      }
    }
  }, true);
})();
